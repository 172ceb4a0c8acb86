package com.ixmeto.rtd.enabler.types.itso;

import java.io.Serializable;

public class Amount implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * MethodOfPayment is one byte, but resolved to 
	 * {@link ITSOCodeResolver.PaymentMeansCode #PaymentMeansCode}.
	 * 
	 * Values 0xE1 to 0xFF are Agency Specific codes. The byte is read as unsigned;
	 * a code without a matching constant resolves to null.
	 */
	private final ITSOCodeResolver.PaymentMeansCode methodOfPayment; // MethodOfPayment
	private final short salesTax; // SalesTax
	private final byte currencyCode; // CurrencyCode
	private final int amount; // Amount
	
	public Amount(byte methodOfPayment, short salesTax, byte currencyCode, int amount) {
		super();
		// Masking turns the signed byte into 0 to 255, so 0xE1 gives 225 rather than -31.
		final int code = methodOfPayment & 0xFF;
		final ITSOCodeResolver.PaymentMeansCode[] codes = ITSOCodeResolver.PaymentMeansCode.values();
		// The code is used as the constant's ordinal, so PaymentMeansCode constants must stay
		// declared in code order with no gaps.
		this.methodOfPayment = code < codes.length ? codes[code] : null;
		this.salesTax = salesTax;
		this.currencyCode = currencyCode;
		this.amount = amount;
	}
	
	@Override
	public String toString() {
		return "Amount [MethodOfPayment=" + methodOfPayment + ", SalesTax="
				+ salesTax + ", CurrencyCode=" + currencyCode + ", Amount="
				+ amount + "]";
	}

	public int getAmount() {
		return amount;
	}
	
	public byte getCurrencyCode() {
		return currencyCode;
	}
	public ITSOCodeResolver.PaymentMeansCode getMethodOfPayment() {
		return methodOfPayment;
	}
	public short getSalesTax() {
		return salesTax;
	}
}
