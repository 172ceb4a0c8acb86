/*
 * Builds a ValidateProduct request from a card ID, a card type, a product name and an inline list
 * of params. The setters and addParam return this, so calls can be chained. addParam stores
 * value.toString() as a new Param. validate runs ModifyRequest's checks first and then requires a
 * product name.
 */
package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.CardType;
import com.ixmeto.rtd.enabler.types.Outcome;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ValidateProduct")
class ValidateProductRequest extends ModifyRequest {
	private static int cursor = 1;

	private static int lastSlot;

	private static final long serialVersionUID = 1L;

	/**
	 * Params are appended without checking their names, so adding the same name twice gives two
	 * elements. Product.addParam, by contrast, replaces the earlier entry.
	 */
	@ElementList(inline = true)
	private List<Param> params;
	@Element
	private String productName;

	/**
	 * cardId and cardType are not declared in this class; they are inherited fields set here
	 * alongside productName.
	 */
	public ValidateProductRequest(final String cardId, final CardType cardType, final String productName) {
		params = new ArrayList<Param>();
		this.cardId = cardId;
		this.cardType = cardType;
		this.productName = productName;
	}

	public ValidateProductRequest() {
		// params is set here too, so addParamValue works on instances made by either constructor.
		params = new ArrayList<Param>();
	}

	@Override
	public ModifyRequest addParam(final String name, final Object value) {
		final int i0 = ValidateProductRequest.cursor + 61;
		ValidateProductRequest.lastSlot = i0 % 128;
		final int i2 = i0 % 2;
		// Delegates to addParamValue and returns the same instance, typed as ModifyRequest for the
		// override.
		final ValidateProductRequest addParamValue = this.addParamValue(name, value);
		final int i0_2 = ValidateProductRequest.cursor + 93;
		ValidateProductRequest.lastSlot = i0_2 % 128;
		if (i0_2 % 2 == 0) {
			return addParamValue;
		}
		try {
			final int i1 = 66 / 0;
			return addParamValue;
		} catch (Throwable e) {
			throw e;
		}
	}

	public ValidateProductRequest setCardId(final String cardId) {
		final int i0 = ValidateProductRequest.lastSlot + 93;
		ValidateProductRequest.cursor = i0 % 128;
		final boolean b = i0 % 2 == 0;
		this.cardId = cardId;
		final int i0_2 = ValidateProductRequest.cursor + 13;
		ValidateProductRequest.lastSlot = i0_2 % 128;
		if (i0_2 % 2 == 0) {
			return this;
		}
		try {
			final int i2 = 0 / 0;
			return this;
		} catch (Throwable e) {
			throw e;
		}
	}

	public ValidateProductRequest setCardType(final CardType cardType) {
		final int i0 = ValidateProductRequest.cursor + 113;
		ValidateProductRequest.lastSlot = i0 % 128;
		if (i0 % 2 != 0) {
			this.cardType = cardType;
			try {
				final int i = 52 / 0;
			} catch (Throwable e) {
				throw e;
			}
		} else {
			this.cardType = cardType;
		}
		return this;
	}

	public ValidateProductRequest setProductName(final String productName) {
		final int i0 = ValidateProductRequest.lastSlot + 13;
		ValidateProductRequest.cursor = i0 % 128;
		if (i0 % 2 != 0) {
			this.productName = productName;
			final int i = ValidateProductRequest.lastSlot + 19;
			ValidateProductRequest.cursor = i % 128;
			final int i1 = i % 2;
			return this;
		}
		this.productName = productName;
		throw null;
	}

	@Override
	public Outcome validate() {
		int i0 = ValidateProductRequest.cursor + 33;
		ValidateProductRequest.lastSlot = i0 % 128;
		if (i0 % 2 != 0) {
			final Outcome outcome = super.validate();
			final boolean b;
			try {
				final int i2 = 31 / 0;
				b = outcome != null;
			} catch (Throwable e) {
				throw e;
			}
			if (b) {
				return outcome;
			}
		} else {
			final Outcome outcome = super.validate();
			if (outcome != null) {
				return outcome;
			}
		}
		// productName is checked only after the parent's checks return null.
		if (productName == null) {
			final Outcome outcome2 = new Outcome(Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION,
					"Product name null");
			i0 = ValidateProductRequest.lastSlot + 33;
			ValidateProductRequest.cursor = i0 % 128;
			final int i = i0 % 2;
			return outcome2;
		}
		final int i0_2 = ValidateProductRequest.cursor + 77;
		ValidateProductRequest.lastSlot = i0_2 % 128;
		final int i0_3 = i0_2 % 2;
		// null means every check passed.
		return null;
	}

	public ValidateProductRequest addParamValue(final String name, final Object obj) {
		// toString is called on the value, so a null value throws NullPointerException before
		// Param runs its own checks. An Integer 5, for example, is stored as "5", and a '<' or '>'
		// in the name or text is then rejected by Param.
		params.add(new Param(name, obj.toString()));
		final int i2 = ValidateProductRequest.lastSlot + 109;
		ValidateProductRequest.cursor = i2 % 128;
		final int i3 = i2 % 2;
		return this;
	}
}
