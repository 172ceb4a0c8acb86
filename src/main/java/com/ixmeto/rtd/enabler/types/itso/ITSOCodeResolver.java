package com.ixmeto.rtd.enabler.types.itso;

/**
 * Code lists of the ITSO data format. Card fields hold a code that the parsers use as the
 * ordinal of these enums, so each enum lists its codes in value order with no gaps. Bit fields
 * get a constant for every value their width allows; for byte-wide codes a value past the last
 * constant reads as null where the parser checks the range, and otherwise makes the IPE corrupt.
 */
public final class ITSOCodeResolver {

	private ITSOCodeResolver() {
	}

	/** Transaction/event type, a 4-bit field (16 codes). */
	public enum EventTypeCode {
		UNSPECIFIED,
		ISSUE,
		LOAD,
		CHECK_IN,
		CHECK_OUT,
		USE,
		TOP_UP,
		REFUND,
		CANCEL,
		BLOCK,
		UNBLOCK,
		REPLACE,
		EXTEND,
		TRANSFER,
		DEDUCT,
		RESERVED_15
	}

	/** Class of accommodation, a 3-bit field (8 codes). */
	public enum AccomodationClassCode {
		UNDEFINED,
		FIRST,
		STANDARD,
		PREMIUM,
		SLEEPER_FIRST,
		SLEEPER_STANDARD,
		RESERVED_6,
		RESERVED_7
	}

	/** Holder's gender, a 2-bit field. */
	public enum Gender {
		UNSPECIFIED,
		MALE,
		FEMALE,
		RESERVED_3
	}

	/** Seat direction, a 2-bit field. */
	public enum SeatPositionCode {
		UNSPECIFIED,
		FACING,
		BACKWARDS,
		AIRLINE
	}

	/** Berth position, a 2-bit field. */
	public enum BerthPosition {
		UNSPECIFIED,
		LOWER,
		UPPER,
		MIDDLE
	}

	/** Method of payment, a byte; codes past the last constant read as null. */
	public enum PaymentMeansCode {
		UNDEFINED,
		CASH,
		CREDIT_CARD,
		DEBIT_CARD,
		CHEQUE,
		VOUCHER,
		WARRANT,
		STORED_VALUE,
		FREE,
		ACCOUNT,
		OTHER
	}

	/** Entitlement type, a byte; Type16 reads codes past the last constant as null. */
	public enum EntitlementTypeCode {
		UNDEFINED,
		CONCESSION_ELDERLY,
		CONCESSION_DISABLED,
		CONCESSION_COMPANION,
		CONCESSION_YOUNG_PERSON,
		CONCESSION_STUDENT,
		CONCESSION_JOBSEEKER,
		STAFF,
		RAILCARD,
		OTHER
	}

	/** Interoperable passenger profile, a byte; Type16 reads codes past the last constant as null. */
	public enum ProfileCodeIOP {
		UNDEFINED,
		ADULT,
		CHILD,
		YOUNG_PERSON,
		STUDENT,
		ELDERLY,
		DISABLED,
		COMPANION,
		STAFF,
		OTHER
	}
}
