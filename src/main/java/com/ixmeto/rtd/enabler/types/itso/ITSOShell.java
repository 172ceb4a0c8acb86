/*
 * Parses a shell block from a byte array into its fields and keeps a copy of the bytes it read.
 * The public constructor reads a header, then packed decimal digits for three digit groups and a
 * check digit, then single-byte counts, a 14-bit day count added to a base date, an optional
 * 10-byte MCRN and a closing 2-byte CRC. The header's bitmap controls both the MCRN read and the
 * Full or Compact label, and the header's length sets where the CRC is read. The getters return
 * the parsed values, and some of them parse the digit strings back into numbers.
 */
package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

public class ITSOShell implements Serializable {

	private static final long serialVersionUID = 1L;
    boolean blocked;
    /**
     * Digit fields start empty so the constructor can append one decimal digit per nibble;
     * together they form the ISRN string.
     */
    protected String iin = "";
    protected String oid = "";
    protected String issn = "";
    protected String isrnCheck = "";
    protected short fvc = 0;
    protected short ksc = 0;
    protected short kvc = 0;
    /**
     * Starts at the base date, and the constructor adds the parsed day count to this same Calendar
     * object.
     */
    protected Calendar expiryDate = CalendarUtils.createITSOBaseDate();
    protected short sectorSize = 0;
    protected short numSectors = 0;
    protected short numDirEntries = 0;
    protected short sctLength = 0;
    // Since MCRN array is optional, ensure to verify if it is set.
    private byte[] mcrnBytes = null;
    protected byte[] crcBytes = null;
    protected Header header;
    protected byte[] fullShellBytes;

    /**
     * Leaves the digit strings empty and the other fields at their defaults, so a subclass must
     * fill in the header and digits before toString or getFormattedISRN is called.
     */
    protected ITSOShell(){
        // To allow extension (only)
    }

    /**
     * Splits the ISRN into groups of 6, 4, 4 and 4 characters; an ISRN shorter than 18 characters
     * makes substring throw StringIndexOutOfBoundsException.
     */
    public String getFormattedISRN(){
	String isrn = getISRN();
        String formattedISRN = isrn.substring(0, 6) + " " + isrn.substring(6, 10) + " " + isrn.substring(10, 14) +
        " " + isrn.substring(14, 18);
return formattedISRN;
    }

    @Override
	public String toString() {

		StringBuilder str = new StringBuilder();

		if (isFullShell()) {
			str.append("Full");
		} else {
			str.append("Compact");
		}
		str.append("ITSOShell [header=");
		str.append(header);
		str.append(", ISRN=");
		str.append(getFormattedISRN());
		str.append(", FVC=");
		str.append(fvc);
		str.append(", KSC=");
		str.append(ksc);
		str.append(", KVC=");
		str.append(kvc);
		str.append(", ");
		// expiryDate is null for the CMD4 shell, and in that case the expiry part is left out.
		if (expiryDate != null) {
			str.append("expiry=");
			str.append(CalendarUtils.getRTDSFormattedDateWithTime(expiryDate));
			str.append(", ");
		}
		str.append("memSectorSize=");
		str.append(sectorSize);
		str.append(", numSectors=");
		str.append(numSectors);
		str.append(", numDirEntries=");
		str.append(numDirEntries);
		str.append(", sctLength=");
		str.append(sctLength);
		str.append(", ");
		// The MCRN part is printed only when the array is set, and mcrnBytes is null whenever
		// bitmap bit 1 was clear during parsing.
		if (mcrnBytes != null) {
			str.append("MCRN=0x");
			str.append(ByteUtils.byteArrayToString(mcrnBytes));
			str.append(", ");
		}
		if (crcBytes != null) {
			str.append("CRC=0x");
			str.append(ByteUtils.byteArrayToString(crcBytes));
			str.append(", ");
		}
		if (fullShellBytes != null) {
			str.append("fullShell=0x");
			str.append(ByteUtils.byteArrayToString(fullShellBytes));
		}
		str.append("]");

		return str.toString();
	}

    public ITSOShell(byte[] data, int index){
        int start = index;
        header = new Header(data, index);

        // Skips the two header bytes; each following byte gives two digits, high nibble first, so
        // 0x63 appends 6 and then 3.
        index+=2;
        iin+=(data[index] & 240) >>> 4;
        iin+=data[index++] & 15;
        iin+=(data[index] & 240) >>> 4;
        iin+=data[index++] & 15;
        iin+=(data[index] & 240) >>> 4;
        iin+=data[index++] & 15;

        oid+=(data[index] & 240) >>> 4;
        oid+=data[index++] & 15;
        oid+=(data[index] & 240) >>> 4;
        oid+=data[index++] & 15;

        issn+=(data[index] & 240) >>> 4;
        issn+=data[index++] & 15;
        issn+=(data[index] & 240) >>> 4;
        issn+=data[index++] & 15;
        issn+=(data[index] & 240) >>> 4;
        issn+=data[index++] & 15;
        // The fourth byte is split: its high nibble ends the seven-digit ISSN and its low nibble
        // becomes the check digit.
        issn+=(data[index] & 240) >>> 4;
        isrnCheck+=data[index++] & 15;

        fvc = ByteUtils.b2s(data[index++]);
        ksc = ByteUtils.b2s(data[index++]);
        kvc = ByteUtils.b2s(data[index++]);
        // The day count uses 14 bits, and masking the shifted high byte with 0x3F00 drops any sign
        // extension, so bytes 0x41 0x02 give 0x0102 = 258 days; the largest value, 0x3FFF = 16383,
        // still fits in a positive short.
        short expiry = (short)((data[index++] << 8) & 0x3F00);
        expiry = (short)(expiry | (data[index++] & 0x00FF));
        expiryDate.add(Calendar.DATE, expiry);
        sectorSize = ByteUtils.b2s(data[index++]);
        numSectors = ByteUtils.b2s(data[index++]);
        numDirEntries = ByteUtils.b2s(data[index++]);
        sctLength = ByteUtils.b2s(data[index++]);

        // Bit 1 of the header bitmap marks the 10-byte MCRN; when it is clear, mcrnBytes stays
        // null and the read position does not move.
        if(ByteUtils.isBitSet(header.getBitMap(), 1)){
            mcrnBytes = new byte[10];
            for(int i = 0; i < mcrnBytes.length; i++){
                mcrnBytes[i] = data[index++];
            }
        }
        // Header length counts 4-byte units and the CRC is the last two bytes, so length 10 puts
        // the CRC at offsets 38 and 39 from the start index.
        index = start + (header.getLength() << 2) - 2; // Skip to the end of the ITSO Shell
        crcBytes = new byte[2];
        crcBytes[0] = data[index++];
        crcBytes[1] = data[index++];
        // The copy runs from the start through both CRC bytes, because index now points just past
        // them.
        fullShellBytes = Arrays.copyOfRange(data, start, index);
    }

    public Calendar getExpiryDate() {
		return expiryDate;
	}

    public short getFVC() {
        return fvc;
    }

    public byte[] getFullShell() {
        // Returns a copy so callers cannot change the stored bytes, while getFullShellString only
        // formats them.
        return fullShellBytes.clone();
    }

    public String getFullShellString(){
        return ByteUtils.byteArrayToString(fullShellBytes);
    }

    public Header getHeader() {
        return header;
    }

    public int getIIN() {
        return Integer.parseInt(iin);
    }

    public String getISRN(){
        // Joins the digit groups in stream order, so a parsed shell gives 6 + 4 + 7 + 1 = 18
        // characters.
        return iin + oid + issn + isrnCheck;
    }

    public int getISSN() {
        return Integer.parseInt(issn);
    }

    public byte getIsrnCheck() {
        return Byte.parseByte(isrnCheck);
    }

    public short getKSC() {
        return ksc;
    }

    public short getKVC() {
        return kvc;
    }

    public String getMCRN() {
        return ByteUtils.byteArrayToString(mcrnBytes);
    }

    public short getNumDirEntries() {
        return numDirEntries;
    }

    public short getNumSectors() {
        return numSectors;
    }

    public int getOID() {
        return Integer.parseInt(oid);
    }

    public short getSCTLength() {
        return sctLength;
    }

    public int getSectorSize() {
        return sectorSize;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Bit 0 of the header bitmap picks between the Full and Compact labels in toString.
     */
    public boolean isFullShell() {
		return ByteUtils.isBitSet(header.getBitMap(), 0);
	}

    public boolean isMCRNPresent(){
        return ByteUtils.isBitSet(header.getBitMap(), 1);
    }

}
