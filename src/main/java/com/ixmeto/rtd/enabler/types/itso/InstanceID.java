/*
 * Parses a five-byte instance identifier: one byte split into a key ID and an iteration number,
 * followed by four bytes kept as a string.
 */
package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.io.Serializable;
import java.util.Arrays;

public class InstanceID implements Serializable{

	public static final int PARSED_LENGTH = 5;

	private static final long serialVersionUID = 1L;

	private final byte keyId;
	private final byte iterationNum;
	private final String isamId;
	public InstanceID(int index, byte[] data){
		// The caller's index does not change, so the caller must step PARSED_LENGTH bytes past
		// this field; a byte of 0x32 gives key ID 3 and iteration 2.
		keyId = (byte)((data[index] & 240) >>> 4);
		iterationNum = (byte)(data[index++] & 15);
		isamId = ByteUtils.byteArrayToString(Arrays.copyOfRange(data, index, index + 4));
	}

	@Override
	public String toString(){
		String str = "InstanceID [" + 
				"Key ID=" + keyId + ", " + 
				"Iteration Number=" + iterationNum + ", " + 
				"ISAM ID=0x" + isamId + "]";

		return str;
		}

	public String getISAMID(){
		return isamId;
	}

	public byte getIterationNum(){
		return iterationNum;
	}

	public byte getKID() {
		return keyId;
	}
}
