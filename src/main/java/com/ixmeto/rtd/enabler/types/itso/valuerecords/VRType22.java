package com.ixmeto.rtd.enabler.types.itso.valuerecords;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;

import java.util.Calendar;

/**
 * Value Record Type 22.
 */
public class VRType22 extends ValueRecord {

	private static final long serialVersionUID = 1L;
	/** Remaining Passes */
	private byte remainingPasses;
	/** Value Flags */
	private byte valueFlags;
	/** Stored passes expiry Date */
	private Calendar storedPassesExpiry;
	/** Current Pass Expiry Date. */
	private Calendar currentPassExpiry;


	/**
	 * Constructor.
	 *
	 * @param epOffset Offset of the record to read
	 * @param cardData Data from the card
	 */
	protected VRType22(int epOffset, byte[] cardData) {
		super(epOffset, cardData);

		remainingPasses = 0;
		valueFlags = 0;
		// add shifts each Calendar in place, so the two expiry fields must not share one instance.
		storedPassesExpiry = CalendarUtils.createITSOBaseDate();
		currentPassExpiry = CalendarUtils.createITSOBaseDate();


		// Bytes epOffset..epOffset+9 hold the common header read by ValueRecord, so type 22 data
		// starts at byte 10 and runs to byte 14.
		int index = epOffset + 10;

		// Top 6 bits of byte 10, so the pass count is 0 to 63.
		this.remainingPasses = (byte)((cardData[index] & 0xFC) >>> 2);
		index++;
		// The 6 flag bits straddle a byte boundary: the low 2 bits of byte 10 become the high bits
		// and the top 4 bits of byte 11 the low bits.
		this.valueFlags = (byte)(((cardData[index-1] & 0x03) << 4) | ((cardData[index] & 0xF0) >>> 4));
		index++;
		// Both expiry dates are stored as day offsets from the ITSO base date
		storedPassesExpiry.add(Calendar.DATE, (((cardData[index-1] & 0x0F) << 10) | ((cardData[index] & 0xFF) << 2) | ((cardData[index+1] & 0xC0) >>> 6)));
		// index now points at byte 13. Its top 2 bits ended the stored passes date, so only its
		// low 6 bits belong to the current pass date.
		index++;
		// 14-bit day offset from the low 6 bits of byte 13 and all of byte 14. For example, 0x01
		// and 0x2C give 300 days.
		currentPassExpiry.add(Calendar.DATE, (((cardData[index] & 0x3F) << 8) | (cardData[index+1] & 0xFF)));
	}


	/*
	 * (non-Javadoc)
	 * @see com.ixmeto.rtd.enabler.types.itso.valuerecords.ValueRecord#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("VRType22 [");
		builder.append("RemainingPasses=" + remainingPasses);
		builder.append(", isAutoRenewEnabled=" + isAutoRenewEnabled());
		builder.append(", isStoredPassesEnabled=" + isStoredPassesEnabled());
		builder.append(", StoredPassesExpiryDate=" + CalendarUtils.getRTDSFormattedDateWithTime(storedPassesExpiry));
		builder.append(", CurrentPassExpiryDate=" + CalendarUtils.getRTDSFormattedDateWithTime(currentPassExpiry));
		builder.append(super.toString());

		builder.append("]");

		return builder.toString();
	}

	/**
	 * Gets the number of remaining passes.
	 *
	 * @return the number of remaining passes
	 */
	public byte getNumRemainingPasses() {
		return remainingPasses;
	}


	/**
	 * Gets the value flags.
	 *
	 * @return the value flags
	 */
	public byte getValueFlags() {
		return valueFlags;
	}


	/**
	 * Checks if is this value record has the auto renew enabled.
	 *
	 * @return true, if is auto renew enabled
	 */
	public boolean isAutoRenewEnabled() {
		return ByteUtils.isBitSet(valueFlags, 0);
	}


	/**
	 * Checks if is this value record has the stored passes enabled.
	 *
	 * @return true, if is stored passes enabled
	 */
	public boolean isStoredPassesEnabled() {
		return ByteUtils.isBitSet(valueFlags, 1);
	}


	/**
	 * Gets the expiry date for stored passes.
	 *
	 * @return the expiry date
	 */
	public Calendar getExpiryDateSP() {
		// Returns the field itself, so changing the result changes this record.
		return storedPassesExpiry;
	}


	/**
	 * Gets the current pass expiry date.
	 *
	 * @return the Current Pass Expiry Date
	 */
	public Calendar getCurrentPassExpiry() {
		// Returns the field itself, so changing the result changes this record.
		return currentPassExpiry;
	}


}
