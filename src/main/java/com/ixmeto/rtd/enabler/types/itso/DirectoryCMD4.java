package com.ixmeto.rtd.enabler.types.itso;

/**
 * Directory of a CMD4 (Ultralight) card: a single 5-byte entry for its one IPE, with no sector
 * map, sequence number, instance ID or seal. An all-zero entry leaves the slot empty, as Directory
 * does.
 */
public class DirectoryCMD4 extends Directory {
	private static final long serialVersionUID = 1L;

	public DirectoryCMD4(byte[] data, int offset) {
		super();
		boolean dataAbsent = true;
		for (int j = 0; j < DirEntry.LENGTH; j++) {
			if (data[offset + j] != 0x00) {
				dataAbsent = false;
			}
		}
		dirEntries.add(dataAbsent ? null : new IPEDirEntry(data, offset, 0));
	}
}
