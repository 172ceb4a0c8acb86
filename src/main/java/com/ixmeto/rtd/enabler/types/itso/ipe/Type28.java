/*
 * Decodes one ITSO product entry from its raw bytes into typed fields, all inside the constructor,
 * and exposes them through getters and a bracketed toString. Fields are read at fixed positions
 * counted from index 0 of rawData. A sequence-number bit in the header's bitmap decides whether
 * one extra byte is present, and that byte shifts where the instance ID, seal and expiry ticks are
 * read. The constructor also masks bits of rawData[7] or rawData[8] in place, so the caller's
 * array is changed.
 */
package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.IPEInstanceID;
import com.ixmeto.rtd.enabler.types.itso.LOCE;

import java.util.Arrays;
import java.util.Calendar;

public class Type28
extends IPE {

    private static final long serialVersionUID = 1L;

    private boolean euroFlag = false;
    private byte passbackTime = 0;
    private boolean offPeakOnly = false;
    private boolean weekdayOnly = false;
    private boolean firstClass = false;
    private boolean ownerDefinedExpiry = false;
    private boolean fareValueFlag = false;
    private String fareBytes = null;
    private LOCE areaValidityOrigin = null;
    private LOCE areaValidityDest = null;
    private byte expiryTick1 = 0;
    private byte expiryTick2 = 0;
    private byte expiryTick3 = 0;
    private byte expiryTick4 = 0;
    private byte expiryTick5 = 0;
    private byte expiryTick6 = 0;
    private boolean validOnDayOfIssue = false;
    private boolean validOnDayOfExpiry = false;
    private short seqNum = 0;

    private Calendar issueDate;
    private Amount amountPaid;
    private Calendar lastUseDTS;

    Type28(IPEDirEntry header, byte[] rawData, int offset) {
        super(header, rawData, 0);

        // issueDate
        int raw = ((rawData[2] & 0xff) << 8) | (rawData[3] & 0xfc);
        // The date takes 14 bits: all of byte 2 and the top six bits of byte 3. The shift drops
        // the low two bits of byte 3, where bit 1 is the euro flag. For example, bytes 0x12 and
        // 0x34 give 0x1234, then 1165 after the shift.
        raw = raw >>> 2;
        issueDate = CalendarUtils.createITSODate(raw);

        // euroFlag
        euroFlag = ByteUtils.isBitSet(rawData[3], 1);

        // passbackTime
        byte rawByte = (byte)((rawData[4] & 0xf0) >>> 4);
        // The high nibble of byte 4 is used, so the value is always between 0 and 15.
        passbackTime = rawByte;

        // amountPaid
        byte currencyCode = (byte)(rawData[4] & 0x0f);
        // Byte 5 is not masked, so it is sign-extended. Bytes 0xFF and 0x38 give -256 | 0x38,
        // which is -200, and so the amount is negative.
        raw = (rawData[5] << 8) | (rawData[6] & 0xff);
        // This layout has no line item or discount ID, so both are passed as zero.
        short currencyLineItem = 0;
        byte discountID = 0;
        int amount = raw;
        amountPaid = new Amount(currencyCode, currencyLineItem, discountID, amount);

        // offPeakOnly, weekdayOnly, firstClass, ownerDefinedExpiry
        byte flags = (byte)((rawData[7] & 0xf0) >>> 4);
        offPeakOnly = ByteUtils.isBitSet(flags, 0);
        weekdayOnly = ByteUtils.isBitSet(flags, 1);
        firstClass = ByteUtils.isBitSet(flags, 2);
        ownerDefinedExpiry = ByteUtils.isBitSet(flags, 3);

        // areaValidityOrigin/areaValidityDest or fareValue/fareBytes
        byte lsn = (byte)(rawData[7] & 0x0f);
        // A nonzero low nibble of byte 7 selects the area-validity form. Zero selects the
        // fare-bytes form, and each form leaves the other form's fields null.
        if (lsn != 0) {
            // Clears the flag nibble in the caller's array before LOCE reads the bytes that
            // follow.
            rawData[7] = (byte)(rawData[7] & 0x0f);
            // With lsn 3 this gives 3 + 192 + 8 = 203, which the byte cast stores as -53.
            lsn = (byte)(lsn + 0xc0 + 8);
            areaValidityOrigin = new LOCE(8, rawData, lsn, 4);
            areaValidityDest = new LOCE(12, rawData, lsn, 4);
        }
        else {
            // The top bit of byte 8 is the fare-value flag. It is then cleared in rawData so that
            // it does not appear in the hex string.
            fareValueFlag = ByteUtils.isBitSet(rawData[8], 7);
            rawData[8] = (byte)(rawData[8] & 0x7f);
            fareBytes = ByteUtils.byteArrayToString(rawData, 0x08, 0x08);
        }

        // lastUseDTS
        lastUseDTS = CalendarUtils.byteArrayToDTS(rawData, 0x15);

        // seqNum
        int fieldPtr = 0x18;
        if (isSeqNumPresent()) {
            seqNum = ByteUtils.b2s(rawData[fieldPtr]);
            fieldPtr++;
        }

        // get to instance id
        while (fieldPtr % 0x04 != 0) {
            fieldPtr++;
        }

        // instanceID
        instanceID = new IPEInstanceID(fieldPtr, rawData);
        fieldPtr += 0x08;

        // seal
        seal = Arrays.copyOfRange(rawData, fieldPtr, fieldPtr += 0x08);

        // 4 bytes of TICK data after seal
        expiryTick1 = (byte)((rawData[fieldPtr] & 0xf8) >>> 3);
        expiryTick2 = (byte)(((rawData[fieldPtr++] & 0x07) << 2) | ((rawData[fieldPtr] & 0xc0) >>> 6));
        expiryTick3 = (byte)((rawData[fieldPtr] & 0x3e) >>> 1);
        expiryTick4 = (byte)(((rawData[fieldPtr++] & 0x01) << 4) | ((rawData[fieldPtr] & 0xf0) >>> 4));
        expiryTick5 = (byte)(((rawData[fieldPtr++] & 0x0f) << 1) | ((rawData[fieldPtr] & 0x80) >>> 7));
        expiryTick6 = (byte)((rawData[fieldPtr] & 0x7c) >>> 2);
        // The two lowest bits of the fourth tick byte hold the day-of-issue and day-of-expiry
        // flags.
        validOnDayOfIssue = ByteUtils.isBitSet(rawData[fieldPtr], 1);
        validOnDayOfExpiry = ByteUtils.isBitSet(rawData[fieldPtr], 0);
    }

    @Override
    public String toString() {
        StringBuilder buffy = new StringBuilder(super.toString());
        buffy.append(", issueDate=");
        buffy.append(CalendarUtils.getRTDSFormattedDateWithTime(issueDate));
        buffy.append(", isEuro=");
        buffy.append(euroFlag);
        buffy.append(", passbackTime=");
        buffy.append(passbackTime);
        buffy.append(", amountPaid=");
        buffy.append(amountPaid);
        buffy.append(", offPeakOnly=");
        buffy.append(offPeakOnly);
        buffy.append(", weekdayOnly=");
        buffy.append(weekdayOnly);
        buffy.append(", firstClass=");
        buffy.append(firstClass);
        buffy.append(", ownerExpiry=");
        buffy.append(ownerDefinedExpiry);
        // The fareBytes null check mirrors the constructor's choice between the two forms, so only
        // the fields that were decoded are printed.
        if (fareBytes != null) {
            buffy.append(", isFareValue=");
            buffy.append(fareValueFlag);
            buffy.append(", fareBytes=0x");
            buffy.append(fareBytes);
        }
        else {
            buffy.append(", areaValidityOrigin=");
            buffy.append(areaValidityOrigin);
            buffy.append(", areaValidityDest=");
            buffy.append(areaValidityDest);
        }
        buffy.append(", lastUseDTS=");
        buffy.append(CalendarUtils.getRTDSFormattedDateWithTime(lastUseDTS));
        buffy.append(", expiryTick1=");
        buffy.append(expiryTick1);
        buffy.append(", expiryTick2=");
        buffy.append(expiryTick2);
        buffy.append(", expiryTick3=");
        buffy.append(expiryTick3);
        buffy.append(", expiryTick4=");
        buffy.append(expiryTick4);
        buffy.append(", expiryTick5=");
        buffy.append(expiryTick5);
        buffy.append(", expiryTick6=");
        buffy.append(expiryTick6);
        buffy.append(", validOnDayOfIssue=");
        buffy.append(validOnDayOfIssue);
        buffy.append(", validOnDayOfExpiry=");
        buffy.append(validOnDayOfExpiry);
        // The sequence number is printed only when the header bitmap marks it present, the same
        // test the constructor used to decide whether to read it.
        if (isSeqNumPresent()) {
            buffy.append(", seqNum=");
            buffy.append(seqNum);
        }
        buffy.append(", instanceID=");
        buffy.append(instanceID);
        buffy.append(", seal=0x");
        buffy.append(ByteUtils.byteArrayToString(seal));
        buffy.append(']');
        return buffy.toString();
    }

    public Amount getAmountPaid() {
        return amountPaid;
    }

    public LOCE getAreaValidityDest() {
        return areaValidityDest;
    }

    /**
     * Returns null when the entry uses the fare-bytes form.
     */
    public LOCE getAreaValidityOrigin() {
        return areaValidityOrigin;
    }

    /**
     * Returns null when the entry uses the area-validity form.
     */
    public String getFareBytes() {
        return fareBytes;
    }

    public IPEInstanceID getInstanceID() {
        return instanceID;
    }

    public Calendar getIssueDate() {
        return issueDate;
    }

    public Calendar getLastUseDTS() {
        return lastUseDTS;
    }

    public byte getPassbackTime() {
        return passbackTime;
    }

    /**
     * Returns 0 when the header marks no sequence byte.
     */
    public short getSeqNum() {
        return seqNum;
    }

    public byte getexpiryTick1() {
        return expiryTick1;
    }

    public byte getexpiryTick2() {
        return expiryTick2;
    }

    public byte getexpiryTick3() {
        return expiryTick3;
    }

    public byte getexpiryTick4() {
        return expiryTick4;
    }

    public byte getexpiryTick5() {
        return expiryTick5;
    }

    public byte getexpiryTick6() {
        return expiryTick6;
    }

    public boolean isEuro() {
        return euroFlag;
    }

    public boolean isFareValue() {
        return fareValueFlag;
    }

    public boolean isFirstClass() {
        return firstClass;
    }

    public boolean isOffPeakOnly() {
        return offPeakOnly;
    }

    public boolean isOwnerDefinedExpiryTime() {
        return ownerDefinedExpiry;
    }

    /**
     * The constructor calls this after super has stored the header, so the header must already be
     * available when decoding starts.
     */
    public boolean isSeqNumPresent() {
        byte bitMap = super.getHeader().getBitMap();
        return ByteUtils.isBitSet(bitMap, 7);
    }

    public boolean isValidOnDayOfExpiry() {
        return validOnDayOfExpiry;
    }

    public boolean isValidOnDayOfIssue() {
        return validOnDayOfIssue;
    }

    public boolean isWeekdayOnly() {
        return weekdayOnly;
    }

}
