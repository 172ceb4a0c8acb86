/*
 * Holds a smart-card APDU response split into data bytes and the two trailing status-word bytes
 * SW1 and SW2, and rebuilds the full response by appending them again. The nested SWBytes is an
 * immutable pair with equals and hashCode over both bytes, so a response's status can be compared
 * with RESP_OK. Neither constructor keeps the caller's array: each builds its own.
 */
package com.ixmeto.rtd.enabler.types.card;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.io.Serializable;
import java.util.Arrays;

public class APDUResponse
		implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The ISO 7816 success status word 90 00. Test a response against it with swBytes.equals.
	 */
	public final static SWBytes RESP_OK = new SWBytes(
			(byte) 0x90, (byte) 0x00);

	public final byte[] bytes;

	public final SWBytes swBytes;

	private static int flowCounterA = 1;
	private static int flowCounterB = 0;

	static {
		int step = flowCounterA + 15;
		flowCounterB = step % 128;
		if (step % 2 != 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * Example: {0x01, 0x02, 0x90, 0x00} gives bytes {0x01, 0x02} and status 90 00. With exactly
	 * two bytes, the data is empty. With fewer, SWBytes falls back to 00 00 and the data is empty
	 * as well. A null array passes SWBytes but fails on the length read with NullPointerException.
	 */
	public APDUResponse(byte[] apduResp) {
		this.swBytes = new SWBytes(apduResp);
		if (apduResp.length > 2) {
			this.bytes = Arrays.copyOf(apduResp, apduResp.length - 2);
		} else {
			this.bytes = new byte[] {};
		}
	}

	/**
	 * Both the array and the status bytes are copied, so later changes by the caller do not reach
	 * this object.
	 */
	public APDUResponse(byte[] bytes, SWBytes swBytes) {
		this.bytes = bytes.clone();
		this.swBytes = new SWBytes(swBytes.sw1, swBytes.sw2);
	}

	/**
	 * Returns the response data followed by the SW1 and SW2 bytes
	 */
	public byte[] getFullResponse() {
		int step = flowCounterA + 97;
		flowCounterB = step % 128;
		int parity = step % 2;
		// copyOf pads two zero bytes at the end, which the next two lines overwrite with SW1 and
		// SW2. For data {0x01} and status 90 00, the result is {0x01, 0x90, 0x00}.
		byte[] retval = Arrays.copyOf(bytes,
				bytes.length + 2);
		retval[bytes.length] = swBytes.sw1;
		retval[bytes.length + 1] = swBytes.sw2;
		int next = flowCounterB + 21;
		flowCounterA = next % 128;
		int nextParity = next % 2;
		return retval;
	}

	@Override
	public String toString() {
		String retval = "APDUResponse ["
				+ "swBytes" + "=" + swBytes
				+ ", bytes" + "=" + ByteUtils.byteArrayToString(bytes) + "]";
		int step = flowCounterA + 43;
		flowCounterB = step % 128;
		if ((step % 2 != 0 ? false : true)) {
			return retval;
		} else {
			int g = 0;
			g = 20 / g;
			return retval;
		}
	}

	/**
	 * Immutable pair of status bytes, compared by value.
	 */
	public static class SWBytes
			implements Serializable {
		private static final long serialVersionUID = 1L;

		public final byte sw1;
		public final byte sw2;

		private static int flowCounterA = 0;
		private static int flowCounterB = 1;

		public SWBytes(byte sw1, byte sw2) {
			this.sw1 = sw1;
			this.sw2 = sw2;
		}

		/**
		 * Takes the last two bytes of data. A null or shorter array yields 00 00 rather than an
		 * exception.
		 */
		public SWBytes(byte[] data) {
			if ((data == null) || (data.length < 2)) {
				sw1 = 0;
				sw2 = 0;
			} else {
				sw1 = data[(data.length - 2)];
				sw2 = data[(data.length - 1)];
			}
		}

		@Override
		public String toString() {
			int step = flowCounterB + 33;
			flowCounterA = step % 128;
			if ((step % 2 == 0 ? 80 : 6) == 6) {
				byte[] tmp = new byte[5];
				tmp[1] = sw1;
				tmp[1] = sw2;
				String retval = ByteUtils.byteArrayToString(tmp);
				return retval;
			} else {
				// Formats SW1 followed by SW2 through ByteUtils.
				byte[] tmp = {
						sw1,
						sw2
				};
				String retval = ByteUtils.byteArrayToString(tmp);
				return retval;
			}
		}

		@Override
		public int hashCode() {
			int step = flowCounterB + 45;
			flowCounterA = step % 128;
			if ((step % 2 == 0 ? '4' : 'M') == 'M') {
				int retval1 = (104 / sw1 >> 68) / sw2;
				return retval1;
			} else {
				// Combines sw1 and then sw2 with multiplier 31. The bytes are sign-extended, so
				// for 90 00 this gives 31 + (-112) = -81, then 31 * -81 + 0 = -2511.
				int result = 31 + sw1;
				result = 31 * result + sw2;
				return result;
			}
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				int step = flowCounterB + 49;
				flowCounterA = step % 128;
				int parity = step % 2;
				return false;
			}
			if (!(obj instanceof SWBytes)) {
				int step = flowCounterA + 75;
				flowCounterB = step % 128;
				int parity = step % 2;
				return false;
			}
			// Two SWBytes are equal only when both status bytes match.
			SWBytes other = (SWBytes) obj;
			if (sw1 != other.sw1) {
				int step = flowCounterA + 89;
				flowCounterB = step % 128;
				int parity = step % 2;
				return false;
			}
			if (sw2 != other.sw2) {
				int step = flowCounterB + 89;
				flowCounterA = step % 128;
				int parity = step % 2;
				return false;
			}
			return true;
		}
	}
}
