package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.CardType;
import com.ixmeto.rtd.enabler.types.Outcome;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Class for performing the "Activate STOU Product" task.
 * </p>
 * 
 */
@Root(name = "ActivateStoredUse")
public class ActivateStoredUseRequest extends ModifyRequest {

	private static final long serialVersionUID = 1L;

	@Element
	private StoredUseActivation storedUseActivation = new StoredUseActivation();

	@Override
	public ModifyRequest addParam(String key, Object value) {
			// The value is stored in its string form, so a null value throws NullPointerException
			// here.
			storedUseActivation.addParam(key, value.toString());
		return this;
	}

	
	public ActivateStoredUseRequest setCardId(String cardId) {
			this.cardId = cardId;
		return this;
	}

	
	public ActivateStoredUseRequest setCardType(CardType cardType) {
			this.cardType = cardType;
		return this;
	}

	
	public ActivateStoredUseRequest setIdentifierId(String productIdentifier) {
			// The nested product has no setter for the identifier, so it is written directly. Null
			// is accepted here and only rejected by validate.
			this.storedUseActivation.identifier = productIdentifier;
		return this;
	}

	
	public ActivateStoredUseRequest setProductName(String productName) {
			this.storedUseActivation.setProductName(productName);
		return this;
	}

	/**
	 * <p>
	 * Creates a new instance of the {@code ActivateStoredUseRequest} class.
	 * </p>
	 * 
	 * @param cardId the card ID
	 * @param cardType the card type
	 * @param productIdentifier the product identifier
	 * @param productName the product name
	 */
	public ActivateStoredUseRequest(String cardId, CardType cardType,String productIdentifier, String productName) {
		// Going through the setters keeps construction and later changes on the same path. This
		// class has no no-arg constructor.
		this.setCardId(cardId);
		this.setCardType(cardType);
		this.setIdentifierId(productIdentifier);
		this.setProductName(productName);
	}
	
	@Override
	public Outcome validate() {
		// inherit common parameter validation
		Outcome o = super.validate();
		if (o != null) {
			return o;
		}

		// Product name is checked before identifier, so if both are missing only "Product name
		// null" is reported.
		if (storedUseActivation.getProductName() == null) {
			return new Outcome(Outcome.State.START,
					Outcome.Code.DENIED_PARAMETER_VALIDATION, "Product name null");
		}
		if (storedUseActivation.identifier == null) {
			return new Outcome(Outcome.State.START,
					Outcome.Code.DENIED_PARAMETER_VALIDATION, "Product Identifier null");
		}

		return null;
	}

	
	// INNER CLASSES

	/**
	 * <p>
	 * Internal implementation detail.
	 * </p>
	 * 
	 */
	static final class StoredUseActivation extends
			Product {

		private static final long serialVersionUID = 1L;

		@Element
		private String identifier = null;

		private StoredUseActivation() {
		}

	}

}
