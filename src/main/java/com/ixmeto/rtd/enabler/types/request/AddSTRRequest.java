package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.CardType;
import com.ixmeto.rtd.enabler.types.Outcome;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Class for performing the "Add STR" task.
 * </p>
 * 
 */
@Root(name = "AddSTRValue")
public class AddSTRRequest extends ModifyRequest {

	private static final long serialVersionUID = 1L;

	// BEGIN FIELDS

	// sub-message containing all product parameters
	@Element
	private Product productDetails = new Product();

	// Flag to ensure the full set of mandatory parameter have been set
	private boolean valueSet = false;

	// END FIELDS

	// BEGIN PROPERTIES

	@Override
	public ModifyRequest addParam(String key, Object value) {
		// Parameters added this way never set valueSet. Adding "Value" here alone still fails
		// validate.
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
	public AddSTRRequest setCardId(String cardId) {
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
	public AddSTRRequest setCardType(CardType cardType) {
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
	public AddSTRRequest setProductName(String productName) {
		this.productDetails.setProductName(productName);
		return this;
	}

	/**
	 * <p>
	 * Set the STR monetary value for the request.
	 * </p>
	 * 
	 * @param value the monetary value
	 * @return this instance of the request (for chaining)
	 */
	public AddSTRRequest setValue(int value) {
		// The flag rather than the number marks the value as given. An int cannot be null, so 0
		// counts as set.
		this.valueSet = true;
		return this.addProductParam("Value", value);
	}

	// END PROPERTIES

	/**
	 * <p>
	 * Creates a new instance of the {@code AddSTRRequest} class.
	 * </p>
	 * 
	 * @param cardId the card ID
	 * @param cardType the card type
	 * @param productName the product name
	 * @param value the monetary value
	 */
	public AddSTRRequest(String cardId, CardType cardType,String productName, int value) {
		this.cardId = cardId;
		this.cardType = cardType;
		this.productDetails.setProductName(productName);
		// This goes through setValue so valueSet becomes true. Adding the parameter directly would
		// leave validate failing with "Value null".
		this.setValue(value);
	}

	/**
	 * <p>
	 * Creates a new instance of the {@code AddSTRRequest} class.
	 * </p>
	 */
	public AddSTRRequest() {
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
			return new Outcome(Outcome.State.START,
					Outcome.Code.DENIED_PARAMETER_VALIDATION, "Product name null");
		}
		// Only presence is checked. Zero and negative values pass.
		if (!this.valueSet) {
			return new Outcome(Outcome.State.START,
					Outcome.Code.DENIED_PARAMETER_VALIDATION, "Value null");
		}

		return null;
	}

	// add product parameters
	public AddSTRRequest addProductParam(String key, Object value) {
		// The value is stored in its string form, e.g. 150 becomes "150". A null value throws
		// NullPointerException.
		this.productDetails.addParam(key, value.toString());
		return this;
	}

}
