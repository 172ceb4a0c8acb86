/*
 * Parses a type byte, a length byte and a LOCE of that length, and keeps every byte it read,
 * including the two leading ones.
 */
package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.io.Serializable;
import java.util.Arrays;

public class LOC1 implements Serializable{

	private static final long serialVersionUID = 1L;
	private final LOCE locElement;
	private final byte[] fullBytes;
	public LOC1(int index, byte[] data){
		int start = index;
		byte locType = data[index++];
		short length = ByteUtils.b2s(data[index++]);
		locElement = new LOCE(index, data, locType, length);
		// fullBytes covers the type byte, the length byte and the payload, so a length of 5 yields
		// 7 bytes.
		index += length;
		fullBytes = Arrays.copyOfRange(data, start, index);
	}

	@Override
	public String toString(){
		String str = "LOC1 [" + 
				"Length=" + fullBytes[1] + ", " + 
				"LOCE=" + locElement + ", " + 
				"Full LOC1=0x" + ByteUtils.byteArrayToString(fullBytes) + "]";

		return str;
	}
	public byte[] getFullLOC1(){
		return (byte[]) fullBytes.clone();
	}

	public LOCE getLOCE() {
		return locElement;
	}
}
