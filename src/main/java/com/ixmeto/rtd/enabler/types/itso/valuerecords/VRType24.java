package com.ixmeto.rtd.enabler.types.itso.valuerecords;

import com.ixmeto.rtd.enabler.common.ByteUtils;

/**
 * Value Record Type 24.
 */
public class VRType24 extends ValueRecord {

	private static final long serialVersionUID = 1L;
	/** The number of remaining journeys  of the current journey part. */
	private short journeysRemaining = 0;

	/** The number of remaining transfers in the current journey part. */
	private short transfersRemaining = 0;

	/** Flag to indicate if the current journey part has been used. */
	private boolean journeyPartUsed = false;

	/** The number of reservations. */
	private byte numReservations = 0;


	/**
	 * Constructor.
	 *
	 * @param epOffset  the index offset of the record to read
	 * @param cardData  the data from the card
	 */
	protected VRType24(int epOffset, byte[] cardData) {
		super(epOffset, cardData);

		// Type 24 data follows the 10-byte common header and spans bytes 10 to 12.
		int offset = epOffset + 10;

		journeysRemaining = ByteUtils.b2s(cardData[offset++]);

		// 11-bit count: all of byte 11 shifted left 3, then the top 3 bits of byte 12. The
		// post-increment moves offset to byte 12 before the second operand is read. For example,
		// 0x01 and 0x40 give 10.
		transfersRemaining = (short)((((short) (cardData[offset++] & 0xFF)) << 3) | (((short) (cardData[offset] & 0xE0)) >> 5));

		// Byte 12 is read again without advancing, because it packs three fields.
		journeyPartUsed = ByteUtils.isBitSet(cardData[offset], 4);

		// Low nibble of byte 12, so 0 to 15 reservations.
		numReservations = (byte)(cardData[offset] & 0x0F);
	}



	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("VRType24 [");
		builder.append("journeysRemaining=" + journeysRemaining);
		builder.append(", transfersRemaining=" + transfersRemaining);
		builder.append(", journeyPartUsed=" + journeyPartUsed);
		builder.append(", numReservations=" + numReservations);
		builder.append(super.toString());
		builder.append("]");

		return builder.toString();
	}

	public short getJourneysRemaining() {
		return journeysRemaining;
	}


	public byte getNumReservations() {
		return numReservations;
	}


	public int getTransfersRemaining() {
		return transfersRemaining;
	}


	public boolean isJourneyPartUsed() {
		return journeyPartUsed;
	}


}
