package com.ixmeto.rtd.enabler.types.itso.valuerecords;

import com.ixmeto.rtd.enabler.common.ByteUtils;

/**
 * Value Record Type 23.
 */
public class VRType23 extends ValueRecord {

	private static final long serialVersionUID = 1L;

	/** The number of remaining rides. */
	private final short remainingRides;

	/** The number of transfers allowed. */
	private final short transfers;

	/** The usage flags. */
	private final short usageFlags;


	/**
	 * Constructor.
	 *
	 * @param epOffset  the index offset of the record to read
	 * @param cardData  the data from the card
	 */
	protected VRType23(int epOffset, byte[] cardData) {
		super(epOffset, cardData);

		// Type 23 data follows the 10-byte common header. Each field is one whole byte, so the
		// record needs bytes up to epOffset+12.
		int offset = epOffset + 10;

		remainingRides = ByteUtils.b2s(cardData[offset++]);

		transfers = ByteUtils.b2s(cardData[offset++]);

		usageFlags = ByteUtils.b2s(cardData[offset++]);
	}


	/*
	 * (non-Javadoc)
	 * @see com.ixmeto.rtd.enabler.types.itso.valuerecords.ValueRecord#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("VRType23 [");
		builder.append("RemainingRides=" + remainingRides);
		builder.append(", Transfers=" + transfers);
		builder.append(", isAutoRenewEnabled=" + isAutoRenewEnabled());
		builder.append(", isUsed=" + isUsed());
		builder.append(super.toString());
		builder.append("]");

		return builder.toString();
	}


	/**
	 * Gets the count of remaining rides.
	 *
	 * @return the remaining rides count
	 */
	public short getCountRemainingRides() {
		return remainingRides;
	}


	/**
	 * Gets the count of available transfers.
	 *
	 * @return the transfers count
	 */
	public short getCountTransfers() {
		return transfers;
	}


	/**
	 * Gets the value flags.
	 *
	 * @return the value flags
	 */
	public short getValueFlags() {
		// Returns the usage flags. This getter keeps the same name as in the other value record
		// types.
		return usageFlags;
	}


	/**
	 * Checks if is this value record is auto renew enabled.
	 *
	 * @return true, if is auto renew enabled
	 */
	public boolean isAutoRenewEnabled() {
		// Bit 0 of the usage flags byte.
		return ByteUtils.isBitSet(usageFlags, 0);
	}


	/**
	 * Checks if this value record is used.
	 *
	 * @return true, if is used
	 */
	public boolean isUsed() {
		// Bit 1 of the usage flags byte.
		return ByteUtils.isBitSet(usageFlags, 1);
	}


}
