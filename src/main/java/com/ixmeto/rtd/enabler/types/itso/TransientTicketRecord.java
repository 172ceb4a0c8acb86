package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Parsed transient ticket record. Elements whose bitmap flag is clear keep their initial values:
 * null references, zero numbers, the base date for the entry date and the initial IIN.
 */
public class TransientTicketRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    /** TT Bit Map 2: flags telling which optional elements are present **/
    private short ttBitMap2 = 0;

    /** If set (1) then companion travelled **/
    private boolean companionTravelling = false;

    /** Used to indicate a return ticket **/
    private boolean returnTicket = false;

    /** If set (1), no fare charged **/
    private boolean noFareCharged = false;

    /** Destination for a transient ticket **/
    private LOCE destinationTT = null;

    /** Pointer to last IPE event **/
    private byte ipePointer = 0;

    /** Origin of a transient ticket **/
    private LOCE originLocation = null;

    /** Route Code of a transient ticket **/
    private LOCE routingCode = null;

    /** Field of 3 bytes **/
    private int iin = 6501783;

    /** CIPE Instance ID Field **/
    private byte ipeId1 = 0;
    private byte ipeId2 = 0;
    private byte ipeId3 = 0;
    private byte ipeId4 = 0;

    /** CIPE Flags Field: bit 0 invalid travel detected, bit 1 CM inspected **/
    private byte cipeFlags = 0;

    /** Entry Data Element **/
    /* ISAM ID of the transient ticket IPE */
    private byte[] entryTtIpeIsamId = null;
    private int entryTtIpeIsamSeqNum = 0;
    /**
     * This starts at the base date so the entry date is never null, even when the entry element is
     * absent.
     */
    private Calendar entryDts = CalendarUtils.createITSOBaseDate();
    private int entryOid = 0;
    private short entryIinIndex = 0;

    private byte[] userDefined = null;

    private IPEInstanceID ipeInstanceId = null;
    private byte[] seal = null;

    private LogDirEntry logDirEntry;
    private Header header;
    private ITSOCodeResolver.EventTypeCode ttTransactionType;
    private Calendar dateTimeStamp;
    private Amount amountPaid;

    /**
     * Optional elements are read at a running cursor in bitmap order, and each set flag consumes
     * its bytes, so the blocks below must stay in this order. Bits 4 and 6 are never tested and
     * consume nothing. A record shorter than its flags imply fails with
     * ArrayIndexOutOfBoundsException.
     */
    public TransientTicketRecord(LogDirEntry logDirEntry, byte[] dataBinary) {
        this.logDirEntry = logDirEntry;

        // Header
        header = new Header(dataBinary, 0);
        // The 12-bit bitmap takes all of byte 2 and the high nibble of byte 3. Bytes 0x12 0x34
        // give 0x123, which leaves the low nibble 0x4 for the transaction type.
        ttBitMap2 = (short) (((dataBinary[0x2] & 0xff) << 4 | (dataBinary[0x3] & 0xf0) >>> 4));

        ITSOCodeResolver.EventTypeCode[] eventTypeCodes = ITSOCodeResolver.EventTypeCode.values();
        // The low nibble indexes the enum by ordinal, so the declaration order of EventTypeCode is
        // part of the format. Values past the last constant are rejected.
        int eventTypeIndex = dataBinary[0x3] & 0xf;
        if (eventTypeIndex >= eventTypeCodes.length) {
            throw new IllegalArgumentException("Unknown transaction type: " + eventTypeIndex);
        }
        ttTransactionType = eventTypeCodes[eventTypeIndex];
        // The date stamp takes three bytes, 4 to 6, which is why optional data starts at offset 7.
        dateTimeStamp = CalendarUtils.byteArrayToDTS(dataBinary, 0x4);
        /* Optional Data Elements ... */
        int i = 0x7;
        if (isAmountPaidPresent()) {
            int amountVAT = (dataBinary[i] & 0xf0) >>> 4;
            int amountExponent = dataBinary[i++] & 0xf;
            // The high byte is not masked, so the value is a signed 16-bit quantity. Bytes 0xFF
            // 0x38 give -200, while 0x01 0x2C give 300.
            int amountValue = dataBinary[i++] << 8 | dataBinary[i++] & 0xff;
            // In this byte, bits 7, 6 and 4 are flags, and the low nibble is the top of the 12-bit
            // currency code. The whole amount element is 5 bytes.
            companionTravelling = ByteUtils.isBitSet(dataBinary[i], 7);
            returnTicket = ByteUtils.isBitSet(dataBinary[i], 6);
            noFareCharged = ByteUtils.isBitSet(dataBinary[i], 4);
            int currencyCode = (dataBinary[i++] & 0xf) << 8 | dataBinary[i++] & 0xff;
            amountPaid = new Amount((byte) amountVAT, (short) currencyCode, (byte) amountExponent, amountValue);
        }

        if (isDestinationPresent()) {
            byte length = dataBinary[i++];
            // The cursor always moves a fixed 6 bytes, whatever the length byte holds, so each
            // location element takes 7 bytes in total.
            destinationTT = new LOCE(i, dataBinary, length, 6);
            i += 6;
        }
        if (isIpeIdPresent()) {
            // Only the low 5 bits of the byte form the pointer.
            ipePointer = (byte) (dataBinary[i++] & 0x1f);
        }
        if (isOriginPresent()) {
            byte length = dataBinary[i++];
            originLocation = new LOCE(i, dataBinary, length, 6);
            i += 6;
        }
        if (isRouteCodePresent()) {
            byte length = dataBinary[i++];
            routingCode = new LOCE(i, dataBinary, length, 6);
            i += 6;
        }
        if (isIINPresent()) {
            // This is three bytes, big-endian. When the flag is clear, the field keeps its initial
            // value.
            iin = (dataBinary[i++] & 0xff) << 16 | (dataBinary[i++] & 0xff) << 8 | dataBinary[i++] & 0xff;
        }
        if (isCIPEPresent()) {
            // These three bytes hold four 5-bit IDs followed by a 4-bit flags nibble.
            ipeId1 = (byte) ((dataBinary[i] & 0xf8) >>> 3);
            // Java evaluates operands left to right, so byte i is read before the post-increment
            // moves to the next byte. Swapping the two operands would shift every field.
            ipeId2 = (byte) ((dataBinary[i++] & 0x7) << 2 | (dataBinary[i] & 0xc0) >>> 6);
            ipeId3 = (byte) ((dataBinary[i] & 0x3e) >>> 1);
            ipeId4 = (byte) ((dataBinary[i++] & 0x1) << 4 | (dataBinary[i] & 0xf0) >>> 4);
            // Only the low nibble is kept. Bits 0 and 1 back isInvalidTravelDetected and
            // isCMInspected.
            cipeFlags = (byte) (dataBinary[i++] & 0xf);
        }

        /* Entry Data Element: ISAM ID (4), sequence number (3), DTS (3) */
        if (isEntryPresent()) {
            entryTtIpeIsamId = Arrays.copyOfRange(dataBinary, i, i + 4);
            i += 4;
            // This is three bytes, big-endian, so 0x01 0x02 0x03 gives 66051.
            entryTtIpeIsamSeqNum = (dataBinary[i++] & 0xff) << 16 | (dataBinary[i++] & 0xff) << 8 | dataBinary[i++]
                    & 0xff;
            entryDts = CalendarUtils.byteArrayToDTS(dataBinary, i);
            i += 3;
        }

        if (isEntryOIDPresent()) {
            entryOid = (dataBinary[i++] & 0xff) << 8 | dataBinary[i++] & 0xff;
            entryIinIndex = ByteUtils.b2s(dataBinary[i++]);
        }

        if (isUserDefinedElementPresent()) {
            // The header length counts 4-byte words, and the element runs from the cursor to that
            // end. A length of 12 with the cursor at 30 gives 18 bytes.
            int userDefinedLen = (header.getLength() << 2) - i;
            // This rejects a header length that ends before the cursor or past the supplied array.
            if (userDefinedLen < 0 || userDefinedLen > dataBinary.length - i) {
                throw new IllegalArgumentException("Invalid user defined element length: " + userDefinedLen);
            }
            userDefined = Arrays.copyOfRange(dataBinary, i, i + userDefinedLen);
            i += userDefinedLen;
        }

        // Align to 4 bytes
        for (; i % 4 != 0; i++)
            ;

        // The loop above rounds the cursor up to a multiple of 4, e.g. 21 becomes 24. The 8-byte
        // instance ID starts there and the 8-byte seal follows it.
        ipeInstanceId = new IPEInstanceID(i, dataBinary);
        i += 8;

        // copyOfRange pads with zero bytes if the array ends inside the seal. It throws only when
        // the start lies past the end.
        seal = Arrays.copyOfRange(dataBinary, i, i + 8);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TransientTicketRecord [");
        sb.append("header=").append(header);
        // toBinaryString drops leading zeros, so the printed bitmap may be shorter than 12 digits.
        sb.append(", ttBitMap2=").append(Integer.toBinaryString(ttBitMap2));
        sb.append(", ttTransactionType=").append(ttTransactionType).append(", ");
        if (dateTimeStamp != null)
            sb.append("dts=").append(CalendarUtils.getRTDSFormattedDateWithTime(dateTimeStamp)).append(", ");
        if (isAmountPaidPresent())
            sb.append("amountPaid=").append(amountPaid).append(", companionTravelled=").append(companionTravelling)
                    .append(", returnTicket=").append(returnTicket).append(", noFareCharged=").append(noFareCharged)
                    .append(", amountPaidVAT=").append(", ");
        if (isDestinationPresent())
            sb.append("destinationTT=").append(destinationTT).append(", ");
        if (isIpeIdPresent())
            sb.append("ipePointer=").append(ipePointer).append(", ");
        if (isOriginPresent())
            sb.append("originLocation=").append(originLocation).append(", ");
        if (isRouteCodePresent())
            sb.append("routeCode=").append(routingCode).append(", ");
        if (isIINPresent())
            sb.append("iin=").append(iin).append(", ");
        if (isCIPEPresent())
            sb.append("ipeID1=").append(ipeId1).append(", ipeID2=").append(ipeId2).append(", ipeID3=").append(ipeId3)
                    .append(", ipeID4=").append(ipeId4).append(", InvalidTravelDetected=")
                    .append(isInvalidTravelDetected()).append(", CMInspected=").append(isCMInspected()).append(", ");
        if (isEntryPresent())
            sb.append("entryTTIPEIsamID=").append(ByteUtils.byteArrayToString(entryTtIpeIsamId))
                    .append(", entryTTIPEIsamSeqNum=").append(entryTtIpeIsamSeqNum).append(", entryDTS=")
                    .append(CalendarUtils.getRTDSFormattedDateWithTime(entryDts)).append(", ");
        if (isEntryOIDPresent())
            sb.append("entryOID=").append(entryOid).append(", entryIINIndex=").append(entryIinIndex).append(", ");
        if (isUserDefinedElementPresent())
            sb.append("userDefined=").append(ByteUtils.byteArrayToString(userDefined));
        else
            sb.append("instanceID=").append(ipeInstanceId).append(", ").append("seal=")
                    .append(ByteUtils.byteArrayToString(seal));
        sb.append("]");
        return sb.toString();
    }

    /**
     * Transaction date/time stamp.
     *
     * @return the dateTimeStamp
     */
    public Calendar getDateTimeStamp() {
        return dateTimeStamp;
    }

    /**
     * @return the ttTransactionType
     */
    public ITSOCodeResolver.EventTypeCode getTTTransactionType() {
        return ttTransactionType;
    }

    /**
     * @return the header
     */
    public Header getHeader() {
        return header;
    }

    /**
     * @return the ttBitMap2
     */
    public short getTTBitMap2() {
        return ttBitMap2;
    }

    /**
     * @return the amountPaid
     */
    public Amount getAmountPaid() {
        return amountPaid;
    }

    /**
     * @return the companionTravelling
     */
    public boolean isCompanionTravelling() {
        return companionTravelling;
    }

    /**
     * @return the returnTicket
     */
    public boolean isReturnTicket() {
        return returnTicket;
    }

    /**
     * @return the noFareCharged
     */
    public boolean isNoFareCharged() {
        return noFareCharged;
    }

    /**
     * @return the destinationTT
     */
    public LOCE getDestinationTT() {
        return destinationTT;
    }

    /**
     * @return the ipePointer
     */
    public byte getIPEPointer() {
        return ipePointer;
    }

    /**
     * @return the originLocation
     */
    public LOCE getOriginLocation() {
        return originLocation;
    }

    /**
     * @return the routingCode
     */
    public LOCE getRoutingCode() {
        return routingCode;
    }

    /**
     * @return the iin
     */
    public int getIIN() {
        return iin;
    }

    /**
     * @return the ipeID1
     */
    public byte getIPEID1() {
        return ipeId1;
    }

    /**
     * @return the ipeID2
     */
    public byte getIPEID2() {
        return ipeId2;
    }

    /**
     * @return the ipeID3
     */
    public byte getIPEID3() {
        return ipeId3;
    }

    /**
     * @return the ipeID4
     */
    public byte getIPEID4() {
        return ipeId4;
    }

    /**
     * @return the cIPEFlags
     */
    public byte getCIPEFlags() {
        return cipeFlags;
    }

    /**
     * @return the entryTTIPEIsamID
     */
    public byte[] getEntryTTIPEIsamID() {
        // This returns a copy so callers cannot alter the stored bytes. It is null when the entry
        // element is absent.
        return entryTtIpeIsamId == null ? null : entryTtIpeIsamId.clone();
    }

    /**
     * @return the entryTTIPEIsamSeqNum
     */
    public int getEntryTTIPEIsamSeqNum() {
        return entryTtIpeIsamSeqNum;
    }

    /**
     * @return the entryDTS
     */
    public Calendar getEntryDTS() {
        return entryDts;
    }

    /**
     * @return the entryOID
     */
    public int getEntryOID() {
        return entryOid;
    }

    /**
     * @return the entryIINIndex
     */
    public short getEntryIINIndex() {
        return entryIinIndex;
    }

    /**
     * @return the userDefined
     */
    public byte[] getUserDefined() {
        // This returns a copy as above. It is null when no user-defined element is present.
        return userDefined == null ? null : userDefined.clone();
    }

    /**
     * @return the ipeInstanceID
     */
    public IPEInstanceID getIPEInstanceID() {
        return ipeInstanceId;
    }

    /**
     * @return the seal
     */
    public byte[] getSeal() {
        // No null check is needed, because the constructor always assigns the seal or throws.
        return seal.clone();
    }

    /**
     * TT BitMap2 - bit 0
     *
     * @return true, if is amount paid present
     */
    public boolean isAmountPaidPresent() {
        return ByteUtils.isBitSet(ttBitMap2, 0);
    }

    /**
     * TT BitMap2 - bit 1
     *
     * @return true, if is destination present
     */
    public boolean isDestinationPresent() {
        return ByteUtils.isBitSet(ttBitMap2, 1);
    }

    /**
     * TT BitMap2 - bit 2
     *
     * @return true, if is IPE id present
     */
    public boolean isIpeIdPresent() {
        return ByteUtils.isBitSet(ttBitMap2, 2);
    }

    /**
     * TT BitMap2 - bit 3
     *
     * @return true, if is origin present
     */
    public boolean isOriginPresent() {
        return ByteUtils.isBitSet(ttBitMap2, 3);
    }

    /**
     * TT BitMap2 - bit 5
     *
     * @return true, if is route code present
     */
    public boolean isRouteCodePresent() {
        return ByteUtils.isBitSet(ttBitMap2, 5);
    }

    /**
     * TT BitMap2 - bit 7
     *
     * @return true, if is IIN present
     */
    public boolean isIINPresent() {
        return ByteUtils.isBitSet(ttBitMap2, 7);
    }

    /**
     * TT BitMap2 - bit 8
     *
     * @return true, if is CIPE present
     */
    public boolean isCIPEPresent() {
        return ByteUtils.isBitSet(ttBitMap2, 8);
    }

    /**
     * TT BitMap2 - bit 9
     *
     * @return true, if is entry present
     */
    public boolean isEntryPresent() {
        return ByteUtils.isBitSet(ttBitMap2, 9);
    }

    /**
     * TT BitMap2 - bit 10
     *
     * @return true, if is entry OID present
     */
    public boolean isEntryOIDPresent() {
        return ByteUtils.isBitSet(ttBitMap2, 10);
    }

    /**
     * TT BitMap2 - bit 11
     *
     * @return true, if is user defined element present
     */
    public boolean isUserDefinedElementPresent() {
        return ByteUtils.isBitSet(ttBitMap2, 11);
    }

    /**
     * CIPE flags - bit 0.
     *
     * @return the invalidTravelDetected
     */
    public boolean isInvalidTravelDetected() {
        return ByteUtils.isBitSet(cipeFlags, 0);
    }

    /**
     * CIPE flags - bit 1.
     *
     * @return the cMInspected
     */
    public boolean isCMInspected() {
        return ByteUtils.isBitSet(cipeFlags, 1);
    }

    /**
     * @return the logDirEntry
     */
    public LogDirEntry getLogDirEntry() {
        return logDirEntry;
    }

}// End of Class
