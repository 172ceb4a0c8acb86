package com.ixmeto.rtd.enabler.types.itso;

/**
 * Directory entry of a cyclic log. The log's sector is not read from the entry but given by the
 * directory (fixed for one card layout, the slot after the entry's index for the other). Byte 1
 * bit 7 marks a log in normal (cycling) mode; byte 4 is the record written last, counted from 1.
 */
public class LogDirEntry extends DirEntry {
	private static final long serialVersionUID = 1L;

	private final int logSector;

	public LogDirEntry(byte[] data, int offset, int index, int logSector) {
		super(data, offset, index);
		this.logSector = logSector;
	}

	public boolean isNormalMode() {
		return (raw[1] & 0x80) != 0;
	}

	public int getRecordOffset() {
		return raw[4] & 0xFF;
	}

	@Override
	public int getIPEStartingSector() {
		return logSector;
	}
}
