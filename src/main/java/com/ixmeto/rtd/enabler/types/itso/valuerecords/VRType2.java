package com.ixmeto.rtd.enabler.types.itso.valuerecords;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.text.NumberFormat;

/**
 * Class representation of a Value Record of Type 2
 *
 */
public class VRType2 extends ValueRecord
{
    private static final long serialVersionUID = 1L;
    
    private int value = 0;
	private byte valueCurrencyCode = 0;
	private byte journeyLegCount = 0;
	private short cumulativeFare = 0;
	private byte valueFlags = 0;

	/**
	 * @param offset
	 *        offset into the byte array where the value record starts
	 * @param data
	 *        the byte array
	 */
	protected VRType2(final int offset, final byte[] data)
	{
		super(offset, data);

		// The type-specific fields occupy bytes 10-14 of the 15-byte slot.
		int tmp = offset + 10;
		// The high byte is not masked, so value is a signed big-endian 16-bit number. Example:
		// 0xFF, 0x38 gives -200.
		this.value = (data[tmp++] << 8) | (data[tmp++] & 0xFF);
		// Byte 12 is split into nibbles: currency code high, leg count low.
		this.valueCurrencyCode = (byte) ((data[tmp] & 0xF0) >>> 4);
		this.journeyLegCount = (byte) (data[tmp++] & 0x0F);
		// 13 bits: all of byte 13 followed by the top 5 bits of byte 14, range 0 to 8191. Example:
		// 0x01, 0x28 gives 32 + 5 = 37.
		this.cumulativeFare = (short) (((data[tmp++] & 0xFF) << 5) | ((data[tmp] & 0xFF) >>> 3));
		// The low 3 bits of byte 14 hold the flags: bit 0 auto top-up, bit 1 priority, bit 2
		// internal top-up.
		this.valueFlags = (byte) (data[tmp] & 0x07);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		// Value is in hundredths and is formatted with the default locale's currency, not
		// valueCurrencyCode.
		return "VRType2 [value=" + NumberFormat.getCurrencyInstance().format(value / 100.0) + ", valCurrencyCode=" + valueCurrencyCode
				+ ", journeyLegCount=" + journeyLegCount + ", cumulativeFare=" + cumulativeFare + ", isAutoTopUpEnabled="
				+ isAutoTopUpEnabled() + ", isPriorityIPE=" + isPriorityIPE() + ", isInternalTopUpEnabled="
				+ isInternalAutoTopUpEnabled() + super.toString() + "]";
	}

	/**
	 * @return the cumulativeFare
	 */
	public short getCumulativeFare()
	{
		return cumulativeFare;
	}

	/**
	 * @return the journeyLegCount
	 */
	public byte getJourneyLegCount()
	{
		return journeyLegCount;
	}

	/**
	 * @return the value
	 */
	public int getValue()
	{
		return value;
	}

	/**
	 * @return the valueCurrencyCode
	 */
	public byte getValueCurrencyCode()
	{
		return valueCurrencyCode;
	}

	/**
	 * @return the valueFlags
	 */
	public byte getValueFlags()
	{
		return valueFlags;
	}

	/**
	 * @return the isAutoTopUpEnabled
	 */
	public boolean isAutoTopUpEnabled()
	{
		return ByteUtils.isBitSet(valueFlags, 0);
	}


	
	/**
	 * @return the isInternalTopUpEnabled
	 */
	public boolean isInternalAutoTopUpEnabled()
	{
		return ByteUtils.isBitSet(valueFlags, 2);
	}

	/**
	 * @return the isPriorityIPE
	 */
	public boolean isPriorityIPE()
	{
		return ByteUtils.isBitSet(valueFlags, 1);
	}
}
