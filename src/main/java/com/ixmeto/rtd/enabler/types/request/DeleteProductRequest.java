package com.ixmeto.rtd.enabler.types.request;

import org.simpleframework.xml.Root;

/**
 * Deletes one product from a card, named by the ISAM that created it and its sequence number.
 */
@Root(name = "DeleteProduct")
public class DeleteProductRequest extends SpecificProductRequest {
	private static final long serialVersionUID = 1L;

	@Override
	public ModifyRequest addParam(String key, Object value) {
		throw new UnsupportedOperationException("DeleteProduct has no product parameters");
	}
}
