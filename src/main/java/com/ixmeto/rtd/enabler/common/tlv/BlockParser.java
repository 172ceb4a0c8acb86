/*
 * Contract for parsing bytes from an offset into a list of TLV elements.
 */
package com.ixmeto.rtd.enabler.common.tlv;

import java.util.List;

public interface BlockParser {
	public List<TlvElement> parse(byte[] bytes, int i);
}
