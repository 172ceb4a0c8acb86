package com.ixmeto.rtd.enabler.types.response;

import org.simpleframework.xml.Root;

/**
 * All fields and getters come from BaseResponse; only the type itself differs (as LoadProductResponse).
 */
@Root(name="STRResponse")
public class STRResponse extends BaseResponse
{
	private static final long serialVersionUID = 1L;
}
