package com.ixmeto.rtd.enabler.types.itso.vrdg;

import java.io.Serializable;

/**
 * VGXRef and VGXRefNum, value held in a ITSO fare product, they should be derived and interpreted by the type of Fare
 * product.
 */
public class VGX implements Serializable {

    /** Serial version ID */
    private static final long serialVersionUID = 1L;

    /** This is mapped as a 6 bit integer 0-63, so need full byte of Java */
    private byte length = 0;

    /** 2 bit type in the upper bits, followed by one byte */
    private short vgxRef = 0;

    /** either 1 or 2 bytes depending on vgxRef */
    /* 7. The first byte of the VGXRefNum shall indicate the number of bytes used: */
    /* a. If VGXRef = 0: */
    /* i. then VGXRefNum shall be a single byte */
    /* b. If VGXRef = 1: */
    /* i. then VGXRefNum shall be two bytes */
    /* c. If VGXRef = 2 or 3: */
    /* i. then VGXRefNum is not used. */
    private int vgxRefNum = 0;

    /** Calculated during construction. */
    protected int recordSize = 0;

    /**
     * Parses the 2- or 3-byte header at arrayOffset. recordSize is the number of bytes actually
     * read, not the 6-bit length field, and subclasses carry on parsing from it.
     */
    public VGX(int arrayOffset, byte requiredData[]) {
        // Calculate the record size by counting the bytes consumed.
        int bytesConsumed = 0;

        // ValueRecordLength - 6 bits
        // VgxReference - 2 bits
        // VgxReferenceNumber - 8/16 bits

        // Value record length, upper 6 bits of the first byte
        length = (byte) ((requiredData[arrayOffset + bytesConsumed] & 0xFC) >>> 2);

        // Grab the VGX Ref, 2 bits from the first byte and the whole second byte
        vgxRef = (short) (((requiredData[arrayOffset + bytesConsumed++] & 0x03) << 8)
                | (requiredData[arrayOffset + bytesConsumed++] & 0xFF));

        // The top two bits of vgxRef choose the layout. Type 0 reuses the second byte as
        // VGXRefNum, giving 2 bytes. Type 1 joins that byte with a third, giving 3 bytes. Types 2
        // and 3 leave VGXRefNum at 0, giving 2 bytes. For example, 0x29 0x05 0x10 gives length 10,
        // vgxRef 0x105, VGXRefNum 0x0510 = 1296 and recordSize 3.
        switch ((vgxRef & 0x300) >>> 8) {
        case 0:
            vgxRefNum = requiredData[arrayOffset + 1] & 0xFF;
            break;
        case 1:
            // This increment is the only step that makes the header 3 bytes long.
            vgxRefNum = (int) (((vgxRef & 0xFF) << 8) | requiredData[arrayOffset + bytesConsumed++] & 0xFF);
            break;
        }

        // Figure out how many bytes were consumed.
        recordSize = bytesConsumed;
    }

    /***
     * The VGX reference number.
     * 
     * <pre>
     *  if ((vgxRef &0x300) >>> 8) == 1, use 2 bytes.
     *  if ((vgxRef & 0x300) >>> 8) == 0, use 1 byte.
     * </pre>
     * 
     * @return the VGX reference number
     */
    public int getVGXRefNum() {
        return this.vgxRefNum;
    }

    /**
     * The VGX reference, the 2 bit type and the following byte.
     * 
     * @return the VGX reference
     */
    public short getVGXRef() {
        return this.vgxRef;
    }

    /**
     * The 6 bit value record length.
     * 
     * @return the value record length
     */
    public byte getVGXLength() {
        return this.length;
    }

    /**
     * The number of bytes in this summary record.
     */
    public final int getRecordSize() {
        return recordSize;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();

        // build the string.
        b.append("length=");
        b.append(length);
        b.append(", VGXRef=");
        b.append(vgxRef);
        b.append(", VGXRefNum=");
        b.append(vgxRefNum);

        return b.toString();
    }

}
