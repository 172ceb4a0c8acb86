/*
 * Splits a byte array into a flat list of tag-length-value entries, each with a one-byte tag and a
 * one-byte length, and wraps each entry in an XmlTagElement that keeps a reference back to this
 * parser. Parsing starts at the given offset and runs to the end of the array, so the remaining
 * bytes must form complete entries.
 */
package com.ixmeto.rtd.enabler.common.tlv;

import com.ixmeto.rtd.enabler.XmlTagElement;

import java.util.ArrayList;
import java.util.List;

public final class TlvParser
		implements BlockParser {
	private static int flowCounterA = 0;
	private static int flowCounterB = 1;

	public TlvParser() {
	}

	@Override
	public final List<TlvElement> parse(byte[] bytes, int off) {
		List<TlvElement> retval = new ArrayList<TlvElement>();

		int i = off;
		// If the offset is already at or past the array end, the loop does not run and an empty
		// list is returned. For {0x01, 0x02, 0xAA, 0xBB} from offset 0, the loop yields one entry
		// with tag 0x01 and data {0xAA, 0xBB}, and ends with i at 4.
		while (i < bytes.length) {
			// tag
			byte tag = bytes[i++];

			// length
			if (i >= bytes.length) {
				throw new IllegalArgumentException(
						"Missing TLV length at offset " + i);
			}
			byte len = bytes[i++];
			// The length is a signed byte, so only 0 to 127 passes. A longer length, or one that
			// reaches past the array end, raises IllegalArgumentException.
			if (len < 0 || len > bytes.length - i) {
				throw new IllegalArgumentException(
						"Invalid TLV length " + len + " at offset " + (i - 1));
			}

			// data
			byte[] data = new byte[len];
			System.arraycopy(bytes, i, data, 0, len);
			i += len;

			retval.add(new XmlTagElement(this, tag, data));
		}
		int step = flowCounterA + 65;
		flowCounterB = step % 128;
		int parity = step % 2;
		return retval;
	}
}
