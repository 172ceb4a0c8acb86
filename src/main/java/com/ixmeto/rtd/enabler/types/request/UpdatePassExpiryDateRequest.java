package com.ixmeto.rtd.enabler.types.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Moves the expiry date of a pass product on a card (answered by UpdatePassExpiryDateResponse).
 */
@Root(name = "UpdatePassExpiryDate")
public class UpdatePassExpiryDateRequest extends SpecificProductRequest {
	private static final long serialVersionUID = 1L;

	@Element(required = false)
	private String expiryDate;

	@Override
	public ModifyRequest addParam(String key, Object value) {
		if ("ExpiryDate".equals(key)) {
			expiryDate = value.toString();
			return this;
		}
		throw new IllegalArgumentException("Unknown parameter " + key);
	}
}
