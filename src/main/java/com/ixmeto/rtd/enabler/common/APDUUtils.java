package com.ixmeto.rtd.enabler.common;

import java.util.Arrays;

/**
 * <p>
 * 		Utility class that contains methods to deal with APDUs.
 * </p>
 */
public class APDUUtils {
	
	/**
	 * <p>
	 * 		Utility method to construct an APDU from the different components.
	 * </p>
	 * 
	 * @param cla
	 * 			CLA byte
	 * @param ins
	 * 			INS byte.
	 * @param p1
	 * 			P1 byte.
	 * @param p2
	 * 			P2 byte.
	 * @param data
	 * 			Data bytes.
	 * @return	
	 * 		All bytes in APDU format.
	 */
	public static byte[] constructAPDU(byte cla, byte ins, byte p1, byte p2, byte[] data) {
		byte[] apdu;
		int pos;
		
		if (data != null) {
			apdu = new byte[5 + data.length];
		} else {
			apdu = new byte[5];
		}
		
		apdu[0] = cla;
		apdu[1] = ins;
		pos = 2;
		
		apdu[pos++] = p1;
		apdu[pos++] = p2;
		
		if (data != null) {
			apdu[pos++] = (byte) data.length;
			System.arraycopy(data, 0, apdu, pos, data.length);
		}
		
		return apdu;
	}
	
	
	/**
	 * <p>
	 * 		Utility method to construct an APDU from the different components.
	 * </p>
	 * 
	 * @param cla
	 * 			CLA byte
	 * @param ins
	 * 			INS byte.
	 * @param p1
	 * 			P1 byte.
	 * @param p2
	 * 			P2 byte.
	 * @param data
	 * 			Data bytes.
	 * @param le
	 * 			LE byte.
	 * @return	
	 * 		All bytes in APDU format.
	 */
	public static byte[] constructAPDU(byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {
		/* Construct APDU without LE byte. */
		byte[] apdu = APDUUtils.constructAPDU(cla, ins, p1, p2, data);
		
		/* Add LE byte. */
		apdu = Arrays.copyOf(apdu, apdu.length + 1);
		apdu[apdu.length - 1] = le;
		
		return apdu;
	}
	
	
	/**
	 * Enforce utility class characteristic.
	 */
	private APDUUtils() {
		// Nothing to do.
	}

}
