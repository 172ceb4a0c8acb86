package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.HalfDayOfWeek;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver;
import com.ixmeto.rtd.enabler.types.itso.LOC1;

/**
 * This class represents IPE Type14.
 * 
 */
public class Type14 extends EntitlementIPE {
	/** Java generated serial version UID */
	private static final long serialVersionUID = 1L;

	/**
	 * Create Type14 instance.
	 * 
	 * @param dirEntry
	 * @param bytes
	 * @param offset
	 */
	Type14(IPEDirEntry dirEntry, byte[] bytes, int offset) {
		// Every field below is read at a fixed index from the start of bytes, so the header is
		// parsed from 0 as well.
		super(dirEntry, bytes, 0);
		// Move to next field
		removeDate = ByteUtils.b2s(bytes[2]);
		// Move to next field
		cpicc = ((bytes[3] & 0xFF) << 8 | bytes[4] & 0xFF);
		// Read the ID flags
		idFlags = ByteUtils.b2s(bytes[5]);
		// Get roundingFlagsEnabled and passbackTime
		roundingFlagsEnabled = ByteUtils.isBitSet(bytes[6], 7);
		// Get 6 bits passbackTime
		passbackTime = (byte) (bytes[6] & 0x3F);
		// Move to next field
		holderID = (bytes[7] & 0xFF) << 24 | (bytes[8] & 0xFF) << 16 | (bytes[9] & 0xFF) << 8 | (bytes[10] & 0xFF);
		// Rounding flags are only read when enabled
		if (roundingFlagsEnabled) {
			// Bits 7 and 6 of byte 11 are read as flags only when rounding is enabled; otherwise
			// these fields are left unset.
			roundingFlag = ByteUtils.isBitSet(bytes[11], 7);
			roundingValueFlag = ByteUtils.isBitSet(bytes[11], 6);
		}
		// Jump to next byte
		int tempDate = (bytes[11] & 0x3F) << 8 | bytes[12] & 0xFF;
		// The date uses the low 6 bits of byte 11 and all of byte 12, whatever the rounding flags:
		// 0xC1 0x02 gives 0x0102 = 258.
		entitlementExpDate = CalendarUtils.createITSODate(tempDate);
		// Deposit layout: low nibble of byte 13, length in the high nibble of byte 14, then a
		// 12-bit value (0..4095, so the short cast keeps it).
		byte depositNibble = (byte) (bytes[13] & 0x0F); // Last nibble of byte 13
		byte depositValueLength = (byte) ((bytes[14] & 0xF0) >> 4); // First nibble of byte 14.
		int tempDepositValueInt = ((bytes[14] & 0x0F) << 8) | ((bytes[15] & 0xFF)); // 12 bits
		short depositVal = (short) tempDepositValueInt; // force to short
		int tempIdFlags = ((bytes[16] & 0xFF)) << 8 | (bytes[17] & 0xFF);
		// Currency code from bytes 16-17; values above 0x7FFF turn negative as a short.
		short currencyCode = (short) tempIdFlags;
		deposit = new Amount(depositValueLength, depositVal, depositNibble, currencyCode);
		// Get entitlementType
		int entitlementIndex = ByteUtils.b2s(bytes[18]);
		if (entitlementIndex >= 0 && entitlementIndex < ITSOCodeResolver.EntitlementTypeCode.values().length) {
			entitlementCode = ITSOCodeResolver.EntitlementTypeCode.values()[entitlementIndex];
		}
		// Get concClass
		int concClassIndex = ByteUtils.b2s(bytes[19]);
		if (concClassIndex >= 0 && concClassIndex < ITSOCodeResolver.ProfileCodeIOP.values().length) {
			concClass = ITSOCodeResolver.ProfileCodeIOP.values()[concClassIndex];
		}
		// Read secondaryHolderID
		int position = 20;
		// Optional fields start at byte 20 and must be read in this order, each advancing
		// position, so parseIdentifiers gets the offset after the last one present.
		if (isSecondaryHolderIDPresent()) {
			// Four bytes, most significant first, moving position from 20 to 24.
			secondaryHolderID = (bytes[position++] & 0xFF) << 24 | (bytes[position++] & 0xFF) << 16
					| (bytes[position++] & 0xFF) << 8 | (bytes[position++] & 0xFF);
		}
		// Get halfDayOfWeek
		if (isHalfDayOfWeekPresent()) {
			// read the halfDayOfWeekMap
			halfDayOfWeek = new HalfDayOfWeek((bytes[position++] & 0xFF) << 8 | bytes[position++] & 0xFF);
			// read the validAtOrFrom
			validAtOrFrom = new LOC1(position, bytes);
			// LOC1 is variable length, so advance by what was actually parsed.
			position += validAtOrFrom.getFullLOC1().length;
		}
		// Read validTo
		if (isValidToPresent()) {
			// read the validTo
			validTo = new LOC1(position, bytes);
			position += validTo.getFullLOC1().length;
		}
		// Parse the IPE identifiers
		parseIdentifiers(bytes, position);
	}

	@Override
	public String toString() {
		// Starts with the base text, which leaves the bracket open until the end.
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append(", removeDate=").append(removeDate);
		builder.append(", cpcc=").append(cpicc);
		builder.append("isPersonalised=").append(isPersonalised());
		builder.append("gender=").append(getGender());
		builder.append("isURIPresent=").append(isURIPresent());
		builder.append("isCompanionAllowed=").append(isCompanionAllowed());
		builder.append("printTicket=").append(getPrintTicket());
		builder.append("isDepositRefundable=").append(isDepositRefundable());
		builder.append("isShellDepRefundable=").append(isShellDepRefundable());
		builder.append(", passbackTime=").append(passbackTime);
		builder.append(", holderID=0x").append(Integer.toHexString(holderID));
		if (roundingFlagsEnabled == true) {
			builder.append(", roundingFlag=").append(roundingFlag);
			builder.append(", roundingValueFlag=").append(roundingValueFlag);
		}
		builder.append(", entitlementExpDate=").append(CalendarUtils.getRTDSFormattedDateWithTime(entitlementExpDate));
		builder.append(", deposit=").append(deposit);
		builder.append(", entitlementCode=").append(entitlementCode);
		builder.append(", concClass=").append(concClass);
		if (isSecondaryHolderIDPresent()) {
			builder.append(", secondaryHolderID=0x").append(Integer.toHexString(secondaryHolderID));

		}
		if (isHalfDayOfWeekPresent()) {
			builder.append(", halfDayOfWeekMap=").append(halfDayOfWeek);
		}
		if (isValidAtOrFromPresent()) {
			builder.append(", validAtOrFrom=").append(validAtOrFrom);
		}
		if (isValidToPresent()) {
			builder.append(", validTo=").append(validTo);
		}
		if (isIINPresent()) {
			builder.append(", IIN=").append(iin);
		}
		builder.append(", instanceID=").append(instanceID);
		builder.append(", seal=0x").append(ByteUtils.byteArrayToString(seal));
		builder.append(", VRDGs=").append(getVRDGs());
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Is halfDayOfWeek present
	 * 
	 * @return true if the halfDayOfWeek bit is set in the header bitmap.
	 */
	@Override
	public boolean isHalfDayOfWeekPresent() {
		// Bit 2 also gates reading validAtOrFrom in the constructor.
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 2);
	}

	/**
	 * Is IPE valid to present.
	 * 
	 * @return true if the validTo bit is set in the header bitmap.
	 */
	public boolean isValidToPresent() {
		// Bit 3; bit 0 is the IIN flag and bit 2 the half-day map.
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 3);
	}
}
