/*
 * Decodes a concession pass entitlement record from raw card bytes, keeping some fields here and
 * filling others that it inherits from the entitlement parent. The constructor moves one cursor
 * through the fixed-position fields first. It then reads the optional blocks only when their
 * presence checks pass, in this order: secondary holder ID, the two names, the half-day map with
 * its LOC1, the valid-to LOC1, and finally the trailing identifiers. toString builds a readable
 * dump using the same presence checks, and the getters return the parsed values.
 */
package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.HalfDayOfWeek;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver;
import com.ixmeto.rtd.enabler.types.itso.LOC1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Class to represent Concession Pass Entitlement Record
 *
 */
public class Type16 extends EntitlementIPE {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the stored date is "00000000" or cannot be parsed.
     */
    private Calendar dateOfBirth;
    private short language = 0;

    /**
     * Built from the second code/value group; the first group goes into the inherited deposit
     * field.
     */
    private Amount shellDeposit;
    private String forename;
    private String surname;

    /**
     * Constructor to parse data
     *
     * @param dirEnt
     * @param ipeBytes
     * @param offset
     */
    public Type16( IPEDirEntry dirEnt, byte[] ipeBytes, int offset ) {
        super(dirEnt, ipeBytes, offset);

        // The cursor starts two bytes past offset; this constructor does not read those first two
        // bytes.
        int i = offset + 2;

        removeDate = ByteUtils.b2s(ipeBytes[i++]);

        // Big-endian unsigned 16-bit cost centre, 0..65535.
        cpicc = ( ipeBytes[i++] & 0xFF ) << 8;
        cpicc |= ( ipeBytes[i++] & 0xFF );
        idFlags = ByteUtils.b2s(ipeBytes[i++]);

        // Bit 7 decides whether the rounding bits read later are meaningful; the low six bits give
        // passbackTime in 0..63, and bit 6 is not read.
        roundingFlagsEnabled = ByteUtils.isBitSet(ipeBytes[i], 7);
        passbackTime = (byte) ( ipeBytes[i++] & 0x3F );

        try {
            String tmpDate = ByteUtils.byteArrayToString(ipeBytes, i, 4);
            // The cursor moves past the four date bytes before the parse, so a ParseException
            // still leaves it on the next field and only dateOfBirth is unset.
            i = i + 4;

            if ( !tmpDate.equals("00000000") ) {
                Calendar parsedDate = Calendar.getInstance();
                parsedDate.setTime( new SimpleDateFormat("yyyyMMdd").parse(tmpDate) );
                dateOfBirth = parsedDate;
            }

        } catch ( ParseException pe ) {
            // On a bad date the stack trace is printed and decoding continues.
            pe.printStackTrace();
        }

        language = ByteUtils.b2s(ipeBytes[i++]);

        // Big-endian 32-bit value; a top byte of 0x80 or more gives a negative int, which toString
        // shows through toHexString as unsigned hex.
        holderID = ( ipeBytes[i++] & 0xFF ) << 24;
        holderID |= ( ipeBytes[i++] & 0xFF ) << 16;
        holderID |= ( ipeBytes[i++] & 0xFF ) << 8;
        holderID |= ( ipeBytes[i++] & 0xFF );

        if ( roundingFlagsEnabled ) {
            // Read without advancing the cursor, because this same byte also holds the top bits of
            // the expiry date.
            roundingFlag = ByteUtils.isBitSet(ipeBytes[i], 7);
            roundingValueFlag = ByteUtils.isBitSet(ipeBytes[i], 6);
        }

        // The expiry is 14 bits, the low six of this byte plus all of the next; for example 0x41
        // 0x02 gives 0x0102 = 258, which is passed to createITSODate.
        int expDate = ( ipeBytes[i++] & 0x3F ) << 8;
        expDate |= ( ipeBytes[i++] & 0xFF );
        entitlementExpDate = CalendarUtils.createITSODate(expDate);

        // The high nibble is the code; the low nibble and the next byte form a 12-bit value, so
        // 0x3A 0x10 gives code 3 and value 0xA10 = 2576.
        byte depositCode = (byte) ( ( ipeBytes[i] & 0xF0 ) >> 4 );
        int depositValue = ( ipeBytes[i++] & 0x0F ) << 8;
        depositValue |= ( ipeBytes[i++] & 0xFF );

        byte shellCode = (byte) ( ( ipeBytes[i] & 0xF0 ) >> 4 );
        int shellValue = ( ipeBytes[i++] & 0x0F ) << 8;
        shellValue |= ( ipeBytes[i++] & 0xFF );

        // one byte holds a nibble for each of the two amounts
        byte depositNbrDays = (byte) ( ( ipeBytes[i] & 0xF0 ) >> 4 );
        byte shellNbrDays = (byte) ( ipeBytes[i++] & 0x0F );

        // The high byte is not masked, so sign extension makes the tax signed; for example 0xFF
        // 0x9C gives -100.
        int depositTax = ipeBytes[i++] << 8;
        depositTax |= ( ipeBytes[i++] & 0xFF );

        int shellTax = ipeBytes[i++] << 8;
        shellTax |= ( ipeBytes[i++] & 0xFF );

        // The (short) casts keep the values, since each value is at most 4095 and each tax fits in
        // 16 signed bits.
        shellDeposit = new Amount( shellCode, (short) shellValue, shellNbrDays, (short) shellTax );
        deposit = new Amount( depositCode, (short) depositValue, depositNbrDays, (short) depositTax );

        int entitlementIndex = ByteUtils.b2s(ipeBytes[i++]);
        ITSOCodeResolver.EntitlementTypeCode[] entitlementCodes = ITSOCodeResolver.EntitlementTypeCode.values();
        // The byte is used as an enum ordinal; an index out of range gives a null entitlementCode
        // instead of throwing.
        entitlementCode = ( entitlementIndex >= 0 && entitlementIndex < entitlementCodes.length ) ? entitlementCodes[entitlementIndex] : null;

        int concClassIndex = ByteUtils.b2s(ipeBytes[i++]);
        ITSOCodeResolver.ProfileCodeIOP[] profileCodes = ITSOCodeResolver.ProfileCodeIOP.values();
        // Same ordinal lookup for the concession class; out of range gives null.
        concClass = ( concClassIndex >= 0 && concClassIndex < profileCodes.length ) ? profileCodes[concClassIndex] : null;

        // When this check fails, secondaryHolderID is left as it was and the cursor does not move.
        if ( isSecondaryHolderIDPresent() ) {
            secondaryHolderID = ( ipeBytes[i++] & 0xFF ) << 24;
            secondaryHolderID |= ( ipeBytes[i++] & 0xFF ) << 16;
            secondaryHolderID |= ( ipeBytes[i++] & 0xFF ) << 8;
            secondaryHolderID |= ( ipeBytes[i++] & 0xFF );
        }

        if ( isNamePresent() ) {
            // Each name is a one-byte length followed by that many bytes, decoded with the
            // platform default charset; boundedLength caps the length at the bytes left, so the
            // String constructor cannot run past the array.
            int len = boundedLength( ByteUtils.b2s(ipeBytes[i++]), ipeBytes, i );
            forename = new String( ipeBytes, i, len );
            i = i + len;

            len = boundedLength( ByteUtils.b2s(ipeBytes[i++]), ipeBytes, i );
            surname = new String( ipeBytes, i, len );
            i = i + len;
        }

        if ( isHalfDayOfWeekPresent() ) {
            int halfDayOfWeekMap = ( ipeBytes[i++] & 0xFF ) << 8;
            halfDayOfWeekMap |= ( ipeBytes[i++] & 0xFF );
            halfDayOfWeek = new HalfDayOfWeek( halfDayOfWeekMap );

            // A LOC1 has variable length, so the cursor moves by the size of its full encoding.
            validAtOrFrom = new LOC1( i, ipeBytes );
            i += validAtOrFrom.getFullLOC1().length;
        }

        if ( isValidToPresent() ) {
            validTo = new LOC1( i, ipeBytes );
            i += validTo.getFullLOC1().length;
        }

        // Passes the position after all the optional blocks, so the trailing identifiers are read
        // from there.
        parseIdentifiers( ipeBytes, i );
    }

    /**
     * Clamps a declared length to the range from 0 to the bytes remaining: len 10 with 20 bytes
     * and start 15 gives 5, and start 25 gives 0.
     */
    private static int boundedLength( int len, byte[] data, int start ) {
        return Math.max( 0, Math.min( len, data.length - start ) );
    }

    @Override
    public String toString() {
        // Extends the parent's text; optional parts appear only when their presence checks pass.
        StringBuilder sb = new StringBuilder( super.toString() );
        sb.append(", removeDate=").append(removeDate);
        sb.append(", concPassIssuerCostCentre=").append(cpicc);
        sb.append(", isPersonalised=").append(isPersonalised());
        sb.append(", gender=").append(getGender());
        sb.append(", isURIPresent=").append(isURIPresent());
        sb.append(", isCompanionAllowed=").append(isCompanionAllowed());
        sb.append(", printTicket=").append(getPrintTicket());
        sb.append(", isDepositRefundable=").append(isDepositRefundable());
        sb.append(", isShellDepRefundable=").append(isShellDepRefundable());
        sb.append(", passbackTime=").append(passbackTime);
        // Prints Calendar's own toString, or "null" when no date was stored.
        sb.append(", dob=").append(dateOfBirth);
        sb.append(", language=").append(language);
        sb.append(", holderID=0x").append(Integer.toHexString(holderID));

        if ( roundingFlagsEnabled ) {
            sb.append(", roundingFlag=").append(roundingFlag).append(", roundingValueFlag=").append(roundingValueFlag);
        }

        sb.append(", entitlementExpDate=").append(CalendarUtils.getRTDSFormattedDateWithTime(entitlementExpDate));
        sb.append(", deposit=").append(deposit);
        sb.append(", shellDeposit=").append(shellDeposit);
        sb.append(", entitlementCode=").append(entitlementCode);
        sb.append(", concClass=").append(concClass);

        if ( isSecondaryHolderIDPresent() ) {
            sb.append(", secondaryHolderID=0x").append(Integer.toHexString(secondaryHolderID));
        }

        if ( isNamePresent() ) {
            sb.append(", name=").append(forename).append(" ").append(surname);
        }

        if ( isHalfDayOfWeekPresent() ) {
            sb.append(", halfDayOfWeekMap=").append(halfDayOfWeek);
        }

        if ( isValidAtOrFromPresent() ) {
            sb.append(", validAtOrFrom=").append(validAtOrFrom);
        }

        if ( isValidToPresent() ) {
            sb.append(", validTo=").append(validTo);
        }

        if ( isIINPresent() ) {
            sb.append(", IIN=").append(iin);
        }

        sb.append(", instanceID=").append(instanceID).append(", seal=0x").append(ByteUtils.byteArrayToString(seal)).append(", VRDGs=").append(getVRDGs()).append("]");

        return sb.toString();
    }

    public Calendar getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * @return String
     */
    public String getForename() {
        return forename;
    }

    /**
     * @return short
     */
    public short getLanguage() {
        return language;
    }

    public Amount getShellDeposit() {
        return shellDeposit;
    }

    /**
     * @return String
     */
    public String getSurname() {
        return surname;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isHalfDayOfWeekPresent() {
        // Header bitmap bits are 3 for the half-day map, 2 for the names and 4 for valid-to; the
        // constructor reads a block only when its bit is set, so these bit numbers must match the
        // byte layout.
        return ByteUtils.isBitSet(super.getHeader().getBitMap(), 3);
    }

    /**
     * @return boolean
     */
    public boolean isNamePresent() {
        return ByteUtils.isBitSet(super.getHeader().getBitMap(), 2);
    }

    /**
     * @return boolean
     */
    public boolean isValidToPresent() {
        return ByteUtils.isBitSet(super.getHeader().getBitMap(), 4);
    }
}
