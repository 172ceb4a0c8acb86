/*
 * Checked exception that carries an Outcome alongside the usual message and cause. It prefixes its
 * localized message with that outcome's state and code.
 */
package com.ixmeto.rtd.enabler.types;

public class RTDEException
		extends
		Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Every constructor sets this field, so an Outcome argument is needed to create one, but null
	 * is not rejected.
	 */
	private final Outcome outcome;

	private static int flowCounterA = 1;
	private static int flowCounterB = 0;

	public RTDEException(Outcome outcome) {
		this.outcome = outcome;
	}

	public RTDEException(Outcome outcome,
			String message) {
		super(message);
		this.outcome = outcome;
	}

	public RTDEException(Outcome outcome,
			Throwable cause) {
		super(cause);
		this.outcome = outcome;
	}

	public RTDEException(Outcome outcome,
			String message, Throwable cause) {
		super(message, cause);
		this.outcome = outcome;
	}

	public Outcome getOutcome() {
		int step = flowCounterA + 91;
		flowCounterB = step % 128;
		if (step % 2 == 0) {
			return outcome;
		} else {
			throw new NullPointerException();
		}
	}

	@Override
	public String getLocalizedMessage() {
		// For an outcome with state S and code 7 and the message "timeout", this yields "(State=S,
		// Code=7): timeout". With the Outcome-only constructor the tail reads null, while the
		// cause-only constructor makes the tail the cause's toString.
		String retval = "(" + "State"
				+ "=" + outcome.getState()
				+ ", " + "Code"
				+ "=" + outcome.getCode() + "): "
				+ super.getLocalizedMessage();
		int step = flowCounterB + 57;
		flowCounterA = step % 128;
		int parity = step % 2;
		return retval;
	}
}
