package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.CardType;
import com.ixmeto.rtd.enabler.types.Outcome;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * <p>
 * Abstract superclass for all requests which modify product or card state.
 * </p>
 * 
 */

@Order(elements = { "RequestId", "CardId", "CardType" })
public abstract class ModifyRequest implements Request {

	private static final long serialVersionUID = 1L;
	
	// Not checked by validate and may be null.
	@Element(name = "RequestId", required = false)
	private String requestId;

	// parameters common to all modify requests
	@Element(name = "CardId")
	protected String cardId = null;

	// Defaults to ITSO, so the card type check fails only if null is set explicitly.
	@Element(name = "CardType")
	protected CardType cardType = CardType.ITSO;

	// END FIELDS

	protected ModifyRequest() {
	}

	// Subclasses route the pair into their own product parameters and return this for chaining.
	public abstract ModifyRequest addParam(String key, Object value);

	/**
	 * Get the card ID for the request.
	 * 
	 * @return the card ID
	 */
	public String getCardId() {
		return cardId;
	}

	/**
	 * Get the card type for the request.
	 * 
	 * @return the card type
	 */
	public CardType getCardType() {
		return cardType;
	}

	/**
	 * <p>
	 * Gets the requestId.
	 * </p>
	 * 
	 * @return The requestId to get.
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * <p>
	 * Sets the requestId.
	 * </p>
	 * 
	 * @param requestId
	 *            The requestId to set.
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * Validates the parameters defined by the superclass.
	 * 
	 * @return an outcome indicating whether parameter validation was
	 *         successfully performed, or null if no errors
	 */
	@Override
	public Outcome validate() {
		// validate all mandatory parameters for a modify request

		if (cardType == null) {
			// Card type is checked before card ID, so only the first missing one is reported.
			return new Outcome(
					Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION,
					"Card type null");
		}

		if (cardId == null) {
			return new Outcome(
					Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION,
					"Card ID null");
		}

		// Null means valid. Subclasses stop at any non-null outcome from here.
		return null;
	}

}
