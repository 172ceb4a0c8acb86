package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One 5-byte entry of the shell directory (Directory reads them in order, IPE slots first, log
 * slots last). Byte 0 is the TYP of the product the entry points at (34 marks a cyclic log);
 * byte 4 points into the sector map.
 */
public abstract class DirEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Width of an entry in the directory file. */
	public static final int LENGTH = 5;

	private final int index;
	private final short typ;
	protected final byte[] raw;

	protected DirEntry(byte[] data, int offset, int index) {
		this.raw = Arrays.copyOfRange(data, offset, offset + LENGTH);
		this.index = index;
		this.typ = ByteUtils.b2s(raw[0]);
	}

	/** @return the entry's slot number in the directory, empty slots counted */
	public int getIndex() {
		return index;
	}

	/** @return the type of the product the entry points at */
	public short getTYP() {
		return typ;
	}

	/** @return the first sector holding the product */
	public abstract int getIPEStartingSector();

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [index=" + index + ", TYP=" + typ + ", raw=0x"
				+ ByteUtils.byteArrayToString(raw) + "]";
	}
}
