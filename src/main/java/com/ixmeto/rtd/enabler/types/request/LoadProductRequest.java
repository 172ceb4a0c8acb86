package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.CardType;
import com.ixmeto.rtd.enabler.types.Outcome;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Class for performing the "Load Product" task.
 * </p>
 * 
 */
@Root(name = "LoadProduct")
public class LoadProductRequest extends ModifyRequest {

	private static final long serialVersionUID = 1L;

	// BEGIN FIELDS

	// sub-message containing all product parameters
	@Element
	@Namespace(reference = "http://www.vendor.example/2011/11/ipebuilder/product")
	private Product productDetails = new Product();

	// END FIELDS

	// BEGIN PROPERTIES

	@Override
	public ModifyRequest addParam(String key, Object value) {
		// Extra parameters are optional here; only the product name is required.
		return addProductParam(key, value);
	}

	/**
	 * <p>
	 * Set the card ID for the request.
	 * </p>
	 * 
	 * @param cardId the card ID
	 * @return this instance of the request (for chaining)
	 */
	public LoadProductRequest setCardId(String cardId) {
		this.cardId = cardId;
		return this;
	}

	/**
	 * <p>
	 * Set the card type for the request.
	 * </p>
	 * 
	 * @param cardType the card type
	 * @return this instance of the request (for chaining)
	 */
	public LoadProductRequest setCardType(CardType cardType) {
		this.cardType = cardType;
		return this;
	}

	/**
	 * <p>
	 * Set the product name for the request.
	 * </p>
	 * 
	 * @param productName the product name
	 * @return this instance of the request (for chaining)
	 */
	public LoadProductRequest setProductName(String productName) {
		this.productDetails.setProductName(productName);
		return this;
	}

	// END PROPERTIES

	/**
	 * <p>
	 * Creates a new instance of the {@code LoadProductRequest} class.
	 * </p>
	 * 
	 * @param cardId the card ID
	 * @param cardType the card type
	 * @param productName the product name
	 */
	public LoadProductRequest(String cardId, CardType cardType, String productName) {
		// Fields are assigned directly, with the same effect as the chained setters.
		this.cardId = cardId;
		this.cardType = cardType;
		this.productDetails.setProductName(productName);
	}

	/**
	 * <p>
	 * Creates a new instance of the {@code LoadProductRequest} class.
	 * </p>
	 */
	public LoadProductRequest() {
	}

	@Override
	public Outcome validate() {
		// inherit common parameter validation
		Outcome o = super.validate();
		if (o != null) {
			return o;
		}

		// validate mandatory parameters for this request

		if (this.productDetails.getProductName() == null) {
			// A no-arg instance fails here until setProductName is called.
			return new Outcome(Outcome.State.START,
					Outcome.Code.DENIED_PARAMETER_VALIDATION, "Product name null");
		}

		return null;
	}

	// add product parameters
	public LoadProductRequest addProductParam(String key, Object value) {
		// The value is stored in its string form, e.g. 5 becomes "5". A null value throws
		// NullPointerException.
		this.productDetails.addParam(key, value.toString());
		return this;
	}

}
