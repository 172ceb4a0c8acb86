/*
 * Builds a DeductStoredUse request by storing each parameter as text in the productDetails
 * element; addParam returns the request, so calls chain.
 */
package com.ixmeto.rtd.enabler.types.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Deducts stored uses from a product (the counterpart of AddStoredUseRequest).
 */
@Root(name = "DeductStoredUse")
public class DeductStoredUseRequest extends ModifyRequest {
	private static final long serialVersionUID = 1L;

	@Element
	private Product productDetails = new Product();

	@Override
	public ModifyRequest addParam(String key, Object value) {
		// A null value throws NullPointerException here.
		this.productDetails.addParam(key, value.toString());
		return this;
	}
}
