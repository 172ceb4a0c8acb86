package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A location element: {@code length} raw bytes starting at {@code index}, read with the location
 * type that precedes them (see LOC1, which reads the type and length bytes first).
 */
public class LOCE implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int locType;
	private final byte[] bytes;

	public LOCE(int index, byte[] data, int locType, int length) {
		this.locType = locType;
		this.bytes = Arrays.copyOfRange(data, index, index + length);
	}

	public int getLocType() {
		return locType;
	}

	public byte[] getBytes() {
		return bytes.clone();
	}

	@Override
	public String toString() {
		return "LOCE [type=" + locType + ", value=0x" + ByteUtils.byteArrayToString(bytes) + "]";
	}
}
