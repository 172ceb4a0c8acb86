package com.ixmeto.rtd.enabler.common;

import okio.ByteString;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 *  This class contains methods for processing byte data.
 * </p>
 */
public class ByteUtils {
	
	/**
	 * <p>
	 * 		Converts one byte to a String of two characters, one per nibble.
	 * </p>
	 * 
	 * @param data
	 * 			The byte data to convert.
	 * @return
	 * 		The String representation of the byte data.
	 */
	public static String byteToString(byte data) {
		char[] chars = new char[2];
		int v;
		
		v = ((int) data) & 0xFF;
		
		chars[0] = nibbleChars[v >>> 4];
		chars[1] = nibbleChars[v & 0x0F];
		
		return new String(chars);
	}
	
	
	/**
	 * <p>
	 * 		Converts an array of bytes to a String of two characters per byte, one per nibble.
	 * </p>
	 * 
	 * @param data
	 * 			The byte array to convert.
	 * @param offset
	 * 			The offset of the first byte to convert.
	 * @param length
	 * 			The number of bytes to convert.
	 * @return
	 * 		The String representation of the corresponding bytes.
	 */
	public static String byteArrayToString(final byte[] data, final int offset, final int length) {
		return byteArrayToString(Arrays.copyOfRange(data, offset, offset + length));
	}
	
	
	/**
	 * <p>
	 * 		Converts an array of bytes to a String of two characters per byte, one per nibble.
	 * </p>
	 * 
	 * @param data
	 * 			The byte array to convert.
	 * @return
	 * 		The String representation of the corresponding bytes.
	 */
	public static String byteArrayToString(final byte[] data) {
		if (data == null) {
			return null;
		}
		
		char[] chars = new char[data.length * 2];
		int v, i, pos;
		
		pos = 0;
		for (i = 0; i < data.length; i++) {
			v = ((int) data[i]) & 0xFF;
			
			chars[pos++] = nibbleChars[v >>> 4];
			chars[pos++] = nibbleChars[v & 0x0F];
		}
		
		return new String(chars);
	}

	
	/**
	 * <p>
	 * 		Converts a String representation to a byte array.
	 * </p>
	 * 
	 * @param in
	 * 			String to convert.
	 * @return
	 * 			Corresponding byte array.
	 */
	public static byte[] stringToByteArray(String in) {
		byte[] array;
		
		array = ByteString.decodeHex(in).toByteArray();
		
		return array;
	}
	
	
	/**
	 * <p>
	 * 		Converts one byte to a short according to a signed to unsigned conversion.
	 * </p>
	 *
	 * @param data
	 * 			The byte to convert.
	 * @return
	 * 		The short corresponding to the byte.
	 */
	public static short b2s(byte data) {
		return (short) ((data) & 0x00FF);
	}
	
	
	/**
	 * <p>
	 * 		Determines if a bit is set in an byte's value
	 * </p>
	 *
	 * @param value
	 * 			The byte's value
	 * @param bit
	 * 			The index of the bit to test.
	 * @return
	 * 			True if the bit is set, false otherwise.
	 */
	public static boolean isBitSet(int value, int bit) 
	{
		if ((value & (1 << bit)) == (1 << bit)) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * <p>
	 * 		Concatenates arrays of bytes into a single array of bytes.
	 * </p>
	 * 
	 * @param arrays
	 * 			Arrays of bytes.
	 * @return
	 * 			Single array.
	 */
	public static byte[] concat(int offset, final byte[]... arrays) {
		return concat(offset, Arrays.asList(arrays));
	}

	/**
	 * <p>
	 * 		Concatenates the given arrays of bytes while honoring the offsset.
	 * </p>
	 * 
	 * @param list
	 * 			The arrays of bytes.
	 * @return
	 * 			The concatenated array of bytes.
	 */
	public static byte[] concat(int offset, final List<byte[]> list) {
		return concat(offset, null, list);
	}

	
	/**
	 * <p>
	 * 		Concatenates arrays of bytes into a single array of bytes.
	 * </p>
	 * 
	 * @param arrays
	 * 			Arrays of bytes.
	 * @return
	 * 			Single array.
	 */
	public static byte[] concat(int offset, final Integer length, final byte[]... arrays) {
		return concat(offset, length, Arrays.asList(arrays));
	}

	
	/**
	 * <p>
	 * 		Concatenates the given arrays of bytes while honoring thge offset and the desired length.
	 * </p>
	 * 
	 * @param list
	 * 			The arrays of bytes.
	 * @param length
	 * 			The desired length.
	 * @return
	 * 			The concatenated array of bytes.
	 */
	public static byte[] concat(int offset, Integer length, final List<byte[]> list) {
		// Check arguments.
		if (length !=null && length < 0) {
			throw new IllegalArgumentException("length cannot be less than 0, length was " + length);
		}
		
		if (length != null && length == 0) {
			return new byte[0];
		}
		
		// Parse arrays.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(length != null ? length : 100);
		Iterator<byte[]> iterator = list.iterator();
		int pos = 0;
		
		while (iterator.hasNext()) {
			byte[] tmp = iterator.next();
			
			pos += tmp.length;
			
			if (pos > offset) {
				int tmpOffset = 0;
				if (baos.size() == 0) {
					tmpOffset = (tmp.length - (pos - offset));
				}
				
				int tmpLength = tmp.length - tmpOffset;
				if (length != null && tmpLength > length) {
					tmpLength = length;
				}
				
				baos.write(tmp, tmpOffset, tmpLength);
				
				if (length != null) {
					length -= tmpLength;
					
					if (length <= 0) {
						break;
					}
				}
			}
		}
		
		return baos.toByteArray();
	}
	
	
	/* Characters looked up by nibble value. */
	private static final char[] nibbleChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


	/**
	 * Enforce utility class characteristic.
	 */
	private ByteUtils() {
		// Nothing to do.
	}
}
