package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.CardType;
import com.ixmeto.rtd.enabler.types.Outcome;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Class for performing the "Load STOU Product" task.
 * </p>
 * 
 */
@Root(name = "AddStoredUse")
public class AddStoredUseRequest extends ModifyRequest {

	private static final long serialVersionUID = 1L;

	@Element
	private StoredUseProduct storedUseProduct = new StoredUseProduct();

	@Override
	public ModifyRequest addParam(String key, Object value) {
		// Generic parameters go into the product's parameter set, not into storedUses or
		// identifier, so they cannot satisfy those checks in validate.
		return addProductParam(key, value);
	}

	/**
	 * <p>
	 * Set the card ID for the request.
	 * </p>
	 * 
	 * @param cardId
	 *            the card ID
	 * @return this instance of the request (for chaining)
	 */
	public AddStoredUseRequest setCardId(String cardId) {
		this.cardId = cardId;
		return this;
	}

	/**
	 * <p>
	 * Set the card type for the request.
	 * </p>
	 * 
	 * @param cardType
	 *            the card type
	 * @return this instance of the request (for chaining)
	 */
	public AddStoredUseRequest setCardType(CardType cardType) {
		this.cardType = cardType;
		return this;
	}

	/**
	 * <p>
	 * Set the product identifer for the request.
	 * </p>
	 * 
	 * @param productIdentifier
	 *            the product identifer
	 * @return this instance of the request (for chaining)
	 */
	public AddStoredUseRequest setIdentifierId(String productIdentifier) {
		// Written directly because the nested product has no setter for it. Null is only caught by
		// validate.
		this.storedUseProduct.identifier = productIdentifier;
		return this;
	}

	/**
	 * <p>
	 * Set the product name for the request.
	 * </p>
	 * 
	 * @param productName
	 *            the product name
	 * @return this instance of the request (for chaining)
	 */
	public AddStoredUseRequest setProductName(String productName) {
		this.storedUseProduct.setProductName(productName);
		return this;
	}

	/**
	 * <p>
	 * Set the number of stored uses for the request.
	 * </p>
	 * 
	 * @param uses the number of stored uses
	 * @return this instance of the request (for chaining)
	 */
	public AddStoredUseRequest setUses(int uses) {
		// The int is boxed into the Integer field, so after this call storedUses is never null. No
		// range check applies; 0 or negative counts are kept.
		this.storedUseProduct.storedUses = uses;
		return this;
	}

	/**
	 * <p>
	 * Creates a new instance of the {@code AddStoredUseRequest} class.
	 * </p>
	 * 
	 * @param cardId            the card ID
	 * @param cardType          the card type
	 * @param productIdentifier the product identifier
	 * @param productName       the product name
	 * @param uses              the number of stored uses
	 */
	public AddStoredUseRequest(String cardId, CardType cardType, String productIdentifier, String productName, int uses) {
		// Setters are used so both constructors leave the same fields set as the chained setters
		// would.
		this.setCardId(cardId);
		this.setCardType(cardType);
		this.setIdentifierId(productIdentifier);
		this.setProductName(productName);
		this.setUses(uses);
	}

	/**
	 * <p>
	 * Creates a new instance of the {@code AddStoredUseRequest} class.
	 * </p>
	 */
	public AddStoredUseRequest() {
	}

	@Override
	public Outcome validate() {
		// inherit common parameter validation
		Outcome o = super.validate();
		if (o != null) {
			return o;
		}

		// validate mandatory parameters for this request

		if (this.storedUseProduct.getProductName() == null) {
			return new Outcome(Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION,
					"Product name null");
		}

		// storedUses stays null on a no-arg instance until setUses is called, so such requests
		// fail here.
		if (this.storedUseProduct.storedUses == null) {
			return new Outcome(Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION,
					"Number of stored uses null");
		}

		// Checks run name, uses, identifier; only the first missing one is reported.
		if (this.storedUseProduct.identifier == null) {
			return new Outcome(Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION,
					"Product Identifier null");
		}

		return null;
	}

	// add product parameters
	public AddStoredUseRequest addProductParam(String key, Object value) {
		// The value is stored in its string form. A null value throws NullPointerException.
		this.storedUseProduct.addParam(key, value.toString());
		return this;
	}

	/**
	 * Adds a use count and identifier beside the inherited name and parameters. Its private
	 * constructor means only the outer request creates it.
	 */
	static final class StoredUseProduct extends Product {

		private static final long serialVersionUID = 1L;

		@Element
		private Integer storedUses = null;

		@Element
		private String identifier = null;

		private StoredUseProduct() {
		}
	}

}
