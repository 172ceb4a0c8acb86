/*
 * Decodes an IPE record holding auto top-up settings and a deposit. The constructor reads
 * fixed-position big-endian fields starting at index 2 of the byte array, builds the start date
 * and a deposit Amount, then passes the remaining position to parseIdentifiers. The getters return
 * the stored values, with the two print flags taken from bits of the flags byte, and getNewestVR
 * narrows the inherited newest value record to VRType2. toString shows the three money fields as
 * currency after dividing them by 100.
 */
package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.valuerecords.VRType2;
import com.ixmeto.rtd.enabler.types.itso.valuerecords.ValueRecord;

import java.text.NumberFormat;
import java.util.Calendar;

/**
 * IPE record holding auto top-up settings and a deposit.
 *
 */
public class Type2 extends IPE {
    private static final long serialVersionUID = 1L;

    private short flags = 0x0000;
    private short removeDate;
    private int productRetailer;
    private int threshold;
    private int topUpAmount;
    private int maxValue2;
    private int maxNegativeAmountDummy = 0;

    private Calendar startDateAutoTopUp;

    private Amount deposit;

    /**
     * Constructor for parsing byte array
     *
     * @param dirEnt
     * @param ipeBytes
     * @param offset
     */
    Type2( IPEDirEntry dirEnt, byte[] ipeBytes, int offset ) {
        super(dirEnt, ipeBytes, 0);

        // The cursor starts at 2; this constructor does not read the first two bytes.
        int i = 2;
        removeDate = ByteUtils.b2s(ipeBytes[i++]);

        productRetailer = ( ipeBytes[i++] & 0xFF ) << 8;
        productRetailer |= ( ipeBytes[i++] & 0xFF );

        flags = ByteUtils.b2s(ipeBytes[i++]);

        // Threshold, top-up amount, maxValue2 and the max negative amount are each unsigned
        // big-endian 16-bit values, 0..65535.
        threshold = ( ipeBytes[i++] & 0xFF ) << 8;
        threshold |= ( ipeBytes[i++] & 0xFF );

        topUpAmount = ( ipeBytes[i++] & 0xFF ) << 8;
        topUpAmount |= ( ipeBytes[i++] & 0xFF );

        maxValue2 = ( ipeBytes[i++] & 0xFF ) << 8;
        maxValue2 |= ( ipeBytes[i++] & 0xFF );

        maxNegativeAmountDummy = ( ipeBytes[i++] & 0xFF ) << 8;
        maxNegativeAmountDummy |= ( ipeBytes[i++] & 0xFF );

        // Read here but used only by the deposit Amount built below; the unmasked high byte makes
        // it signed, so 0xFF 0x9C is -100.
        int tax = ipeBytes[i++] << 8;
        tax |= ( ipeBytes[i++] & 0xFF );

        int startDate = ( ipeBytes[i++] & 0xFF ) << 8;
        startDate |= ( ipeBytes[i++] & 0xFF );
        // The unsigned shift keeps the top 14 bits and drops the low two; for example 0x8004
        // becomes 0x2001 = 8193 before createITSODate.
        startDate = startDate >>> 2;
        startDateAutoTopUp = CalendarUtils.createITSODate(startDate);

        // byte 18 is not used here
        i++;
        // The code is the low nibble; the high nibble of this byte is not read.
        byte code = (byte) ( ipeBytes[i++] & 0x0F );
        // This byte splits in two: the high nibble is the number of days and the low nibble is the
        // top of a 12-bit value, so 0x25 0x80 gives 2 days and a value of 0x580 = 1408.
        byte nbrDays = (byte) ( ( ipeBytes[i] & 0xF0 ) >>> 4 );
        int value = ( ipeBytes[i++] & 0x0F ) << 8;
        value |= ( ipeBytes[i++] & 0xFF );

        deposit = new Amount( code, (short) value, nbrDays, (short) tax );

        // Identifiers are read from the byte just after the deposit value.
        parseIdentifiers( ipeBytes, i );
    }

    /**
     * @see com.ixmeto.rtd.enabler.types.itso.ipe.IPE#getNewestVR()
     */
    @Override
    public ValueRecord getNewestVR() {
        // Delegates to getNewestVR_2, which calls the superclass version, so the two methods do
        // not recurse.
        return getNewestVR_2();
    }

    /**
     * @see com.ixmeto.rtd.enabler.types.itso.ipe.IPE#toString()
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder( super.toString() );
        sb.append(", removeDate=").append(removeDate);
        sb.append(", productRetailer=").append(productRetailer);
        sb.append(", printTicket=").append(getPrintTicket());
        sb.append(", printReceipt=").append(getPrintReceipt());
        sb.append(", threshold=").append(threshold);
        // The value is divided by 100 and formatted in the default locale's currency, so a
        // topUpAmount of 1500 shows as 15.00 with that locale's symbol.
        sb.append(", topUpAmount=").append(NumberFormat.getCurrencyInstance().format(topUpAmount / 100D));
        sb.append(", maxValue2=").append(NumberFormat.getCurrencyInstance().format(maxValue2 / 100D));
        sb.append(", maxNegativeAmount=").append(NumberFormat.getCurrencyInstance().format(maxNegativeAmountDummy / 100D));
        sb.append(", deposit=").append(deposit);

        if ( isIINPresent() ) {
            sb.append(", IIN=").append(iin);
        }

        sb.append(", instanceID=").append(instanceID).append(", seal=0x").append(ByteUtils.byteArrayToString(seal)).append(", VRDGs=").append(getVRDGs()).append("]");

        return sb.toString();
    }

    /**
     * @return VRType2
     */
    public VRType2 getNewestVR_2() {
        // The cast throws ClassCastException if the newest record is not a VRType2; null passes
        // through unchanged.
        return (VRType2) super.getNewestVR();
    }

    /**
     * @return Amount
     */
    public Amount getDeposit() {
        return deposit;
    }

    /**
     * @return short
     */
    public short getFlags() {
        return flags;
    }

    /**
     * @return int
     */
    public int getMaxNegativeAmount() {
        // Returns the value parsed into maxNegativeAmountDummy.
        return maxNegativeAmountDummy;
    }

    /**
     * @return int
     */
    public int getMaxValue2() {
        return maxValue2;
    }

    /**
     * @return boolean
     */
    public boolean getPrintReceipt() {
        // Bit 6 of flags is the receipt flag; bit 5 is the ticket flag.
        return ByteUtils.isBitSet(flags, 6);
    }

    /**
     * @return boolean
     */
    public boolean getPrintTicket() {
        return ByteUtils.isBitSet(flags, 5);
    }

    /**
     * @return int
     */
    public int getProductRetailer() {
        return productRetailer;
    }

    /**
     * @return short
     */
    public short getRemoveDate() {
        return removeDate;
    }

    /**
     * @return Calendar
     */
    public Calendar getStartDateAutoTopUp() {
        return startDateAutoTopUp;
    }

    /**
     * @return int
     */
    public int getThreshold() {
        return threshold;
    }

    /**
     * @return int
     */
    public int getTopUpAmount() {
        return topUpAmount;
    }
}
