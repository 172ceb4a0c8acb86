package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.io.Serializable;

/**
 * Wraps the ITSO day bitmap. Bit 0 marks special days, and bits 1 to 7 run backwards from Sunday
 * to Monday, so Monday is the highest bit tested.
 */
public class DayOfWeek implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Holds an unsigned byte, so values are expected in 0 to 255; bits above 7 are never tested.
	 */
	private final short daysBitmap;

	/**
	 * Constructor
	 * 
	 * @param daysBitmap an unsigned byte in ITSO is read as "short"
	 */
	public DayOfWeek(short daysBitmap) {
		super();
		this.daysBitmap = daysBitmap;
	}

	/**
	 * @return true if bit 0 (Special Days) is set
	 */
	public boolean isSpecialDays() {
		return ByteUtils.isBitSet(daysBitmap, 0);
	}

	/**
	 * @return true if bit 1 (Sunday) is set
	 */
	public boolean isSunday() {
		return ByteUtils.isBitSet(daysBitmap, 1);
	}

	/**
	 * @return true if bit 2 (Saturday) is set
	 */
	public boolean isSaturday() {
		return ByteUtils.isBitSet(daysBitmap, 2);
	}

	/**
	 * @return true if bit 3 (Friday) is set
	 */
	public boolean isFriday() {
		return ByteUtils.isBitSet(daysBitmap, 3);
	}

	/**
	 * @return true if bit 4 (Thursday) is set
	 */
	public boolean isThursday() {
		return ByteUtils.isBitSet(daysBitmap, 4);
	}

	/**
	 * @return true if bit 5 (Wednesday) is set
	 */
	public boolean isWednesday() {
		return ByteUtils.isBitSet(daysBitmap, 5);
	}

	/**
	 * @return true if bit 6 (Tuesday) is set
	 */
	public boolean isTuesday() {
		return ByteUtils.isBitSet(daysBitmap, 6);
	}

	/**
	 * @return true if bit 7 (Monday) is set
	 */
	public boolean isMonday() {
		return ByteUtils.isBitSet(daysBitmap, 7);
	}
}
