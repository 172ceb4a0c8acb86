package com.ixmeto.rtd.enabler.types.itso.vrdg;

import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver.EventTypeCode;
import com.ixmeto.rtd.enabler.types.itso.LOC1;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A value record within the ITSO Shell. Used for capped transactions {@link VGX1Cap}.
 */
public class VGX1 extends VGX {

    /** Serial version ID */
    private static final long serialVersionUID = 1L;

    /**
     * Stores the data for the 4 caps
     */
    private final VGX1Cap[] caps = new VGX1Cap[4];

    /** The strategy code we operate in */
    private final int capStrategyCode;

    /** Last known location */
    private final LOC1 location;

    /**
     * After the VGX header come a 2-byte strategy code, four 9-byte caps and one LOC1 of variable
     * length. With a 3-byte header and an n-byte LOC1, recordSize ends as 41 + n.
     */
    public VGX1(int arrayOffset, byte requiredData[]) {

        super(arrayOffset, requiredData);
        // From here bytesConsumed is an absolute index into requiredData, not a count. It is made
        // relative to arrayOffset again at the end.
        int bytesConsumed = getRecordSize() + arrayOffset;

        // Cap strategy code (2 bytes)
        capStrategyCode = (requiredData[bytesConsumed++] & 0xFF) << 8 | (requiredData[bytesConsumed++] & 0xFF);

        // Four caps of 9 bytes each
        for (int i = 0; i < caps.length; i++) {
            caps[i] = new VGX1Cap(bytesConsumed, requiredData);
            // Must equal the bytes VGX1Cap reads, which is 1 + 4 x 2 = 9. Any mismatch misaligns
            // every later cap and the location.
            bytesConsumed += 9;
        }

        // LOC 1
        location = new LOC1(bytesConsumed, requiredData);
        // The LOC1 length is only known once it has been parsed, so it is read last and sized from
        // the parsed object.
        bytesConsumed += location.getFullLOC1().length;

        // Replaces the header-only size set by VGX, so getRecordSize covers the whole record.
        recordSize = bytesConsumed - arrayOffset;
    }

    public int getCapStrategyCode() {
        return this.capStrategyCode;
    }

    public VGX1Cap[] getCaps() {
        // Shallow copy: callers cannot replace the array entries, but they share the VGX1Cap
        // objects.
        return this.caps.clone();
    }

    public LOC1 getLocation() {
        return this.location;
    }

    /**
     * A class representing the Cap per Strategy data, we keep 4 of these.
     */
    public static class VGX1Cap implements Serializable {

        /** Serial version ID */
        private static final long serialVersionUID = 1L;

        /** Cap Strategy Specific values for the Accumulator Rules */
        private byte accumulatorRule = 0;

        /** The Accumulated fare value */
        private int uncappedAccumulator = 0;

        /** The day cap accumulator, 2 bytes */
        private int dayCapAccumulator = 0;

        /** The multi day cap accumulator, 2 bytes */
        private int multiDayCapAccumulator = 0;

        /** Which day number is this event from */
        private int dayCount = 0;

        /** The last fare paid type, uses enum because we have unique values. */
        private EventTypeCode lastFarePaidTxnType;

        /**
         * Reads 9 bytes. The first holds the rule and transaction-type nibbles, followed by four
         * big-endian unsigned 16-bit fields, each 0-65535.
         */
        protected VGX1Cap(int arrayOffset, byte requiredData[]) {
            int bytesConsumed = arrayOffset;

            // Accumulator rule, upper 4 bits
            accumulatorRule = (byte) ((requiredData[bytesConsumed] & 0xF0) >>> 4);

            // Last fare paid transaction type, lower 4 bits
            EventTypeCode[] txnTypes = EventTypeCode.values();
            // Only this read advances past the first byte; the rule above reads the same byte. The
            // nibble is used as an ordinal into EventTypeCode.values(), so the enum's declaration
            // order must follow the codes. A nibble at or beyond the number of constants throws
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
         * The type of the last fare paid transaction.
         * 
         * @return the type of the last fare paid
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
            b.append("VGX1Cap [");
            b.append("accumulatorRule=");
            b.append(accumulatorRule);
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
        b.append("VGX1 [");
        b.append(super.toString());
        b.append(", capStrategyCode=");
        b.append(capStrategyCode);
        b.append(", caps=");
        b.append(Arrays.toString(caps));
        b.append(", location=");
        b.append(location);
        b.append("]");

        return b.toString();
    }

}
