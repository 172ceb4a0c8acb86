package com.ixmeto.rtd.enabler.common;

import java.io.IOException;

import okhttp3.Response;

/**
 * <p>
 * 		Utility class that contains methods to deal with HTTP.
 * </p>
 */
public class HttpUtils {

	public static final String CONTENT_TYPE_TEXT_XML = "text/xml";
	public static final String CONTENT_TYPE_TEXT_PLAIN = "text/plain";
	

	/**
	 * <p>
	 * 		Utility method to check an HTTP response result and throw an exception.
	 * </p>
	 * 
	 * @param response
	 * 			Full HTTP response.
	 * @throws IOException
	 * 			In case the HTTP response contains an error.
	 */
	public static void checkValidAndThrow(final Response response) throws IOException {
		/* Check the result. */
		if (response.code() != 200) {
			throw new IOException("Unexpected HTTP response: " + response.code() + " (" + response.message() + ")");
		}
	}


	/**
	 * Enforce utility class characteristics.
	 */
	private HttpUtils() {
		// Nothing to do.
	}
}
