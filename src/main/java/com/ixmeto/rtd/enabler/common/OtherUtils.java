package com.ixmeto.rtd.enabler.common;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * <p>
 * 		Class that contains methods that doesn't fit elsewhere.
 * </p>
 */
public class OtherUtils {
	
	public static String getStackTrace(final Throwable t) {
		StringWriter writer;
		t.printStackTrace(new PrintWriter(writer = new StringWriter()));
		return writer.toString();
	}

	/**
	 * Enforce utility class characteristics.
	 */
	private OtherUtils() {
		// Nothing to do.
	}
	

}
