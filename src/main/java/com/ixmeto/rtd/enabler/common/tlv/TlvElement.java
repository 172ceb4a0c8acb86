/*
 * Declares accessors for one parsed TLV entry's tag and raw data, plus block, byte and
 * length-check operations.
 */
package com.ixmeto.rtd.enabler.common.tlv;

import java.util.List;

public interface TlvElement {
	public byte getTag();

	public List<TlvElement> asBlocks();

	public byte[] getData();

	public byte asByte();

	public void assertLength(int i);
}
