package com.ixmeto.rtd.enabler.types.itso;

import java.io.Serializable;

public class Header implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int HEADER_LEN = 2;

    /**
     * Reads buffer[offset] and buffer[offset + 1]. Every field fits its byte without going
     * negative: length and bitMap are 0 to 63, formatRevision 0 to 15.
     */
    public Header(byte[] buffer, int offset) {
        // Example: bytes 0x29 0x53 give length 10, bitMap 0x15 (low bits 01 then nibble 5) and
        // formatRevision 3.
        this.length = (byte) ((buffer[offset] & 0xFC) >>> 2);
        this.bitMap = (byte) (((buffer[offset] & 0x3) << 4) | ((buffer[offset + 1] & 0xF0) >>> 4));
        this.formatRevision = (byte) (buffer[offset + 1] & 0xF);
    }

    public byte getLength() {
        return length;
    }

    public byte getBitMap() {
        return bitMap;
    }

    public byte getFormatRevision() {
        return formatRevision;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Header [");
        builder.append("length=").append(length)
                .append(", ");
        builder.append("bitMap=").append(bitMap)
                .append(", ");
        builder.append("formatRevision=")
                .append(formatRevision).append("]");
        return builder.toString();
    }

    /**
     * The high order six bits of the first byte hold the length value
     */
    private byte length = 0x00;

    /**
     * The low order two bits of the first byte plus the high order nibble of
     * the second byte contain the BitMap field
     */
    private byte bitMap = 0x00;

    /**
     * The FormatRevision is in the low order nibble of the second byte.
     */
    private byte formatRevision = 0x00;
}
