package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.CalendarUtils;

import java.util.Calendar;

/**
 * Directory entry of an IPE. After the TYP byte: byte 1 holds the PTYP in its high nibble and the
 * value group flag in bit 3; bytes 2-3 hold the expiry date as a 14-bit day count from the ITSO
 * base date (upper bits); byte 4 is the IPE's first sector. Directory sets the product state
 * from where the IPE's sector chain ends.
 */
public class IPEDirEntry extends DirEntry {
	private static final long serialVersionUID = 1L;

	/** State of the product, from the end of its sector chain. */
	public enum ProductState {
		VALID,
		BLOCKED,
		UNUSED
	}

	ProductState productState = ProductState.UNUSED;

	public IPEDirEntry(byte[] data, int offset, int index) {
		super(data, offset, index);
	}

	public byte getPTYP() {
		return (byte) ((raw[1] & 0xF0) >>> 4);
	}

	public boolean getHasValueGroup() {
		return (raw[1] & 0x08) != 0;
	}

	public Calendar getExpiryDate() {
		return CalendarUtils.createITSODate((((raw[2] & 0xFF) << 8) | (raw[3] & 0xFC)) >>> 2);
	}

	@Override
	public int getIPEStartingSector() {
		return raw[4] & 0xFF;
	}

	public ProductState getProductState() {
		return productState;
	}
}
