package com.ixmeto.rtd.enabler.types.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Deducts a monetary value from a stored travel rights product (the counterpart of AddSTRRequest).
 */
@Root(name = "DeductSTRValue")
public class DeductSTRRequest extends ModifyRequest {
	private static final long serialVersionUID = 1L;

	@Element
	private Product productDetails = new Product();

	@Override
	public ModifyRequest addParam(String key, Object value) {
		this.productDetails.addParam(key, value.toString());
		return this;
	}
}
