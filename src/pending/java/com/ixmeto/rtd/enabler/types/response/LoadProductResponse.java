package com.ixmeto.rtd.enabler.types.response;

import u20.n_2;

/**
 * All fields and getters come from BaseResponse; only the type itself differs.
 */
@n_2(name="LoadProductResponse")
public class LoadProductResponse extends BaseResponse
{
	private static final long serialVersionUID = 1L;

}
