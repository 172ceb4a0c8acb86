package com.ixmeto.rtd.enabler.types.itso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class to model the Cyclic types of Log directory
 * entries and their associated records. This class
 * is IMMUTABLE.
 */
public class CyclicLog implements Product {
	private static final long serialVersionUID = 1L;

	private final LogDirEntry dirEntry;
	private final List<TransientTicketRecord> records;
	
	public CyclicLog(LogDirEntry dirEntry, List<byte[]> records) {
		super();
		this.dirEntry = dirEntry;
		// One slot per input record, nulls included, so list positions stay aligned with the
		// record offset used in getCurrentRecord.
		this.records = new ArrayList<TransientTicketRecord>(records.size());
		for (byte[] data : records) {
			// Records made up only of 0x00 values are stored as null.
			// No dataOffset to be passed here.
			try {
				TransientTicketRecord ttr = null;
				// A zero-length array also leaves ttr null, the same as an all-zero record.
				for (int i = 0, n = data.length; i < n; i++) {
					if(data[i] == (byte)0x00) {
						continue;
					} else {
						ttr = new TransientTicketRecord(dirEntry, data);
						break;
					}
				}
				this.records.add(ttr);
			} catch (IndexOutOfBoundsException e) {
				// Do not construct. Add null to the list.
				this.records.add(null);
			}
		}
	}
	
	public TransientTicketRecord getCurrentRecord() {
		// Null when not in normal mode or when there are no records; the selected record itself
		// may also be null.
		if (this.dirEntry.isNormalMode() && this.records.size() > 0) {
			// The record offset is 1-based, and adding the size before the modulo keeps the result
			// non-negative. With 4 records, offset 1 gives index 0 and offset 0 wraps to index 3.
			final int currentIndex = (this.dirEntry.getRecordOffset() - 1 + this.records.size()) % this.records.size();

			return this.records.get(currentIndex);
		} 
		return null;
	}

	public LogDirEntry getLogDirEntry() {
		return dirEntry;
	}

	@Override
	public DirEntry getDirEntry() {
		return this.getLogDirEntry();
	}

	public List<TransientTicketRecord> getTransientTicketRecords() {
		return Collections.unmodifiableList(records);
	}

	@Override
	public String toString() {
		return "CyclicLog [dirEntry=" + dirEntry + ", records=" + records + "]";
	}
}
