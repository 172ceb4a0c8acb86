package com.ixmeto.rtd.enabler.types.itso.vrdg;

import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver.EventTypeCode;
import com.ixmeto.rtd.enabler.types.itso.LOC1;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * A value record within the ITSO Shell. Used for timed transactions {@link VGX2Cap}
 */
public class VGX2 extends VGX {

    /** Serial version ID */
    private static final long serialVersionUID = 1L;

    /** The Caps records */
    private final VGX2Cap[] caps = new VGX2Cap[4];

    /** The last 4 known locations */
    private final LOC1 locations[] = new LOC1[4];

    /** The last 4 known "timeStamps" */
    private final Calendar[] timeStamps = new Calendar[4];

    /** The strategy code we operate in */
    private final int capStrategyCode;

    /**
     * After the header come a 2-byte strategy code, four 11-byte caps, then four pairs of a LOC1
     * (variable length) and a 3-byte timestamp. recordSize is header + 2 + 44 + 12 + the four LOC1
     * lengths.
     */
    public VGX2(int arrayOffset, byte requiredData[]) {

        super(arrayOffset, requiredData);
        // From here bytesConsumed is an absolute index into requiredData, not a count. It is made
        // relative to arrayOffset again at the end.
        int bytesConsumed = getRecordSize() + arrayOffset;

        // Cap strategy code (2 bytes)
        capStrategyCode = (requiredData[bytesConsumed++] & 0xFF) << 8 | (requiredData[bytesConsumed++] & 0xFF);

        // Caps
        for (int i = 0; i < caps.length; i++) {
            caps[i] = new VGX2Cap(bytesConsumed, requiredData);
            // Must equal the 11 bytes VGX2Cap reads: 3 for rule, fare and type, plus 4 x 2. A
            // mismatch misaligns all later caps, locations and timestamps.
            bytesConsumed += 11;
        }

        // Get times and locations
        for (int i = 0; i < locations.length; i++) {
            // Locations and timestamps are interleaved, and each LOC1's length is known only after
            // parsing. The offset therefore has to advance pair by pair, in this order.
            locations[i] = new LOC1(bytesConsumed, requiredData);
            bytesConsumed += locations[i].getFullLOC1().length;
            timeStamps[i] = CalendarUtils.byteArrayToDTS(requiredData, bytesConsumed);
            bytesConsumed += 3;
        }

        // Replaces the header-only size set by VGX, so getRecordSize covers the caps, locations
        // and timestamps too.
        recordSize = bytesConsumed - arrayOffset;
    }

    public int getCapStrategyCode() {
        return this.capStrategyCode;
    }

    /**
     * The internally held caps
     * 
     * @return a copy of the caps
     */
    public VGX2Cap[] getCaps() {
        // Shallow copy: callers cannot replace the array entries, but they share the VGX2Cap
        // objects.
        return this.caps.clone();
    }

    /**
     * The internal holding of the locations
     * 
     * @return a copy of the locations
     */
    public LOC1[] getLocations() {
        return this.locations.clone();
    }

    /**
     * The internal holding of the timestamps
     * 
     * @return a copy of the timestamps
     */
    public Calendar[] getTimeStamps() {
        // Shallow copy: the Calendar objects are mutable and are shared with this record.
        return this.timeStamps.clone();
    }

    /**
     * A class representing the Cap per Strategy data.
     */
    public static class VGX2Cap implements Serializable {

        /** Serial version ID */
        private static final long serialVersionUID = 1L;

        /** Cap Strategy Specific values for the Accumulator Rules */
        private byte accumulatorRule = 0;

        /** Last known fare paid amount, in pence */
        private int lastFarePaid = 0;

        /** The last fare paid type, uses enum because we have unique values. */
        private EventTypeCode lastFarePaidTxnType;

        /** The Accumulated fare value */
        private int uncappedAccumulator = 0;

        /** The day cap accumulator, 2 bytes */
        private int dayCapAccumulator = 0;

        /** The multi day cap accumulator, 2 bytes */
        private int multiDayCapAccumulator = 0;

        /** Which day number is this event from */
        private int dayCount = 0;

        /**
         * Reads 11 bytes: a rule nibble, a 16-bit fare spread over three bytes, a type nibble,
         * then four big-endian unsigned 16-bit fields.
         */
        protected VGX2Cap(int arrayOffset, byte requiredData[]) {
            int bytesConsumed = arrayOffset;

            // Accumulator rule, upper 4 bits
            accumulatorRule = (byte) ((requiredData[bytesConsumed] & 0xF0) >>> 4);

            // Last fare paid, 16 bits starting at the lower 4 bits of the first byte
            lastFarePaid =
                    (requiredData[bytesConsumed++] & 0x0F) << 12 | (requiredData[bytesConsumed++] & 0xFF) << 4
                            | (requiredData[bytesConsumed] & 0xF0) >>> 4;

            // The third byte is used twice. Its high nibble completed lastFarePaid without
            // advancing, and its low nibble is the transaction type. For example, 0x31 0x2C 0x05
            // gives rule 3, lastFarePaid 0x12C0 = 4800 and type 5.
            EventTypeCode[] txnTypes = EventTypeCode.values();
            // The nibble is an ordinal into EventTypeCode.values(), so the enum order must follow
            // the codes. A nibble at or beyond the number of constants throws
            // ArrayIndexOutOfBoundsException.
            lastFarePaidTxnType = txnTypes[requiredData[bytesConsumed++] & 0xF];

            // Uncapped accumulator, normal currency
            uncappedAccumulator = (requiredData[bytesConsumed++] & 0xFF) << 8 | requiredData[bytesConsumed++] & 0xFF;

            // Day cap accumulator
            dayCapAccumulator = (requiredData[bytesConsumed++] & 0xFF) << 8 | requiredData[bytesConsumed++] & 0xFF;

            // Multi Day cap accumulator
            multiDayCapAccumulator =
                    (requiredData[bytesConsumed++] & 0xFF) << 8 | requiredData[bytesConsumed++] & 0xFF;

            // Day Count
            dayCount = (requiredData[bytesConsumed++] & 0xFF) << 8 | requiredData[bytesConsumed++] & 0xFF;

        }

        /**
         * The accumulator rule, the upper 4 bits of the first byte.
         */
        public byte getAccumulatorRule() {
            return this.accumulatorRule;
        }

        /**
         * The last fare paid, 16 bits.
         * 
         * @return The last fare paid in pence
         */
        public int getLastFarePaid() {
            return lastFarePaid;
        }

        /**
         * The 4 bit type
         * 
         * @return the type of last fare paid
         */
        public EventTypeCode getLastFarePaidTxnType() {
            return this.lastFarePaidTxnType;
        }

        /**
         * Un-capped accumulator of this period
         * 
         * @return the uncapped accumulator
         */
        public int getUncappedAccumulator() {
            return this.uncappedAccumulator;
        }

        /**
         * When we used days, this is our total for today.
         * 
         * @return the day cap accumulator
         */
        public int getDayCapAccumulator() {
            return this.dayCapAccumulator;
        }

        /**
         * The total if we are using multiple days, cleared at the new period.
         */
        public int getMultiDayCapAccumulator() {
            return this.multiDayCapAccumulator;
        }

        /**
         * How many days we have used so far.
         * 
         * @return the day count
         */
        public int getDayCount() {
            return this.dayCount;
        }

        @Override
        public String toString() {
            StringBuilder b = new StringBuilder();

            // build the string.
            b.append("VGX2Cap [");
            b.append("accumulatorRule=");
            b.append(accumulatorRule);
            // Last fare formatted as currency
            b.append(", lastFarePaid=");
            // Converts pence to major units in the JVM default locale's currency, so 4800 prints
            // as 48.00 with that locale's symbol.
            b.append(NumberFormat.getCurrencyInstance().format(lastFarePaid / 100.00));
            b.append(", lastFarePaidTxnType=");
            b.append(lastFarePaidTxnType);
            b.append(", uncappedAccumulator=");
            b.append(uncappedAccumulator);
            b.append(", dayCapAccumulator=");
            b.append(dayCapAccumulator);
            b.append(", multiDayCapAccumulator=");
            b.append(multiDayCapAccumulator);
            b.append(", dayCount=");
            b.append(dayCount);
            b.append("]");

            return b.toString();
        }

    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();

        // build the string.
        b.append("VGX2 [");
        b.append(super.toString());
        b.append(", capStrategyCode=");
        b.append(capStrategyCode);
        b.append(", caps=");
        b.append(Arrays.toString(caps));
        b.append(", locations=");
        b.append(Arrays.toString(locations));

        b.append(", timeStamps=[");
        // Writes every entry but the last with a trailing separator, then the last on its own.
        // This relies on the array never being empty, which holds because its length is fixed at
        // 4.
        for (int i = 0; i < timeStamps.length - 1; i++) {
            b.append(CalendarUtils.getRTDSFormattedDateWithTime(timeStamps[i]));
            b.append(", ");
        }
        b.append(CalendarUtils.getRTDSFormattedDateWithTime(timeStamps[timeStamps.length - 1]));
        b.append("]");

        return b.toString();
    }
}
