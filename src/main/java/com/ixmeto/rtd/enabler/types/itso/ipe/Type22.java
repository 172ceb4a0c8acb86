/*
 * Decodes one product entry from a raw byte array into typed fields and exposes them through
 * getters, flag tests and a one-line text dump. The constructor reads a fixed block of fields by
 * byte offset and bit mask, then a variable tail whose layout depends on the header's format
 * revision and bitmap. It leaves the read position at the end of that tail for the inherited
 * identifier parsing. The bitmap tests decide both which optional fields the constructor reads and
 * which ones toString prints.
 */
package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.DayOfWeek;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver;
import com.ixmeto.rtd.enabler.types.itso.LOC1;
import com.ixmeto.rtd.enabler.types.itso.valuerecords.VRType22;

import java.util.Calendar;

/**
 * Bitmap 01h - IIN present
 * Bitmap 00h - IIN not present
 */
public class Type22 extends IPE {
	
	private static final long serialVersionUID = 1L;
	
	private short removeDate;
	private int productRetailer;
	/**
	 * Packed two-byte field; the isValid*, isTransferable and print* methods each test one bit of
	 * it instead of storing separate booleans.
	 */
	private int flags; // 2 bytes
	private byte passbackTime; // 6 bits
	private Calendar issueDate;
	private short expiryTime; // 11 bits
	private byte autoRenewQuantity; // 6 bits
	private ITSOCodeResolver.AccomodationClassCode classCode;
	private byte validityCode; // 5 bits
	private Calendar validityStartDTS;
	private short promotionCode;
	private DayOfWeek validOnDayCode;
	private short numAdults;
	private short numChildren;
	private short numConcession;
	private Amount amountPaid;
	private int cpiccCostCentre; // optional
	private short passDuration; // optional
	private String routeCode; // optional
	private LOC1 validAtOrFrom; // optional
	private LOC1 validTo; // optional
	
	/**
	 * Parses data from offset 0 regardless of the third argument. The fixed fields run from byte 2
	 * to byte 21, and every later offset is carried forward in a running index.
	 */
	Type22(IPEDirEntry directoryEntry, byte[] data, int nextByte) {
		super(directoryEntry, data, 0);

		removeDate = ByteUtils.b2s(data[2]);
		// Big-endian 16-bit value; masking each byte with 0xFF stops sign extension, so bytes 0x80
		// 0x01 give 32769 rather than a negative number.
		productRetailer = ((data[3] & 0x000000FF) << 8) | (data[4] & 0x000000FF);
		flags = ((data[5] & 0x000000FF) << 8) | (data[6] & 0x000000FF);
		passbackTime = (byte) (data[7] & 0x0000003F);
		// The 14-bit issue date spans byte 8 and the top six bits of byte 9, for example 0x12 0x34
		// gives 0x1234 >>> 2 = 1165.
		issueDate = CalendarUtils.createITSODate((((data[8] & 0x000000FF) << 8) | (data[9] & 0x000000FC)) >>> 2);
		// The 11-bit expiry time takes the low two bits of byte 9, all of byte 10 and the top bit
		// of byte 11. For example 0x02, 0x0C, 0x80 gives 1024 + 24 + 1 = 1049.
		expiryTime = (short) (((data[9] & 0x00000003) << 9) | ((data[10] & 0x000000FF) << 1) | ((data[11] & 0x00000080) >>> 7));
		autoRenewQuantity = (byte) (data[11] & 0x0000003F);
		// The top three bits give an index from 0 to 7 into the enum's declaration order, so
		// reordering or shortening that enum changes or breaks decoding.
		classCode = ITSOCodeResolver.AccomodationClassCode.values()[(data[12] & 0x000000E0) >>> 5];
		validityCode = (byte) (data[12] & 0x0000001F);
		// Takes bytes 13 to 15, because the next fixed field starts at byte 16.
		validityStartDTS = CalendarUtils.byteArrayToDTS(data, 13);
		promotionCode = ByteUtils.b2s(data[16]);
		validOnDayCode = new DayOfWeek((short) data[17]);
		numAdults = ByteUtils.b2s(data[18]);
		numChildren = ByteUtils.b2s(data[19]);
		numConcession = ByteUtils.b2s(data[20]);
		
		/* Tax rate in the low nibble, then the amount (4 bytes for format revision 2, otherwise 2 bytes),
		 * then a 4 bit currency code followed by a 12 bit method of payment.
		 */
		byte taxRate = (byte) (data[21] & 0x0000000F);
		int amountPaidInt;
		int i = 22;
		// Revision 2 stores the amount in four bytes (22 to 25), and other revisions in two (22 to
		// 23). This shifts the position of every later field by two bytes.
		if (super.getHeader().getFormatRevision() == 2) {
			// The top byte is left unmasked, so the amount is read as a signed value. In the
			// two-byte branch, bytes 0xFF 0x38 give -200.
			amountPaidInt = data[i++] << 24;
			amountPaidInt |= (data[i++] & 0x000000FF) << 16;
			amountPaidInt |= (data[i++] & 0x000000FF) << 8;
		} else {
			amountPaidInt = data[i++] << 8;
		}
		amountPaidInt |= (data[i++] & 0x000000FF);
		// The currency nibble and the 12-bit payment method share this byte, so i advances only
		// after the second read.
		byte currencyCode = (byte) ((data[i] & 0x000000F0) >>> 4);
		short methodOfPayment = (short) ((data[i++] & 0x0000000F) << 8);
		methodOfPayment |= (data[i++] & 0x000000FF);
		
		amountPaid = new Amount(currencyCode, methodOfPayment, taxRate, amountPaidInt);
		
		// Optional fields follow, each read only when its bitmap test is true, so index stays
		// correct only if those tests match the data's layout.
		int index = i;
		if (isCPICCPresent()) {
			cpiccCostCentre = (data[index++] & 0x000000FF)  << 8;
			cpiccCostCentre |= (data[index++] & 0x000000FF);
		}
		
		// Revision 2 orders the optional fields as pass duration, a five-byte route code, then the
		// two locations. Each location's length comes from its own encoding.
		if (super.getHeader().getFormatRevision() == 2) {
			if (isPassDurationPresent()) {
				this.passDuration = ByteUtils.b2s(data[index++]);
			}

			if (isRouteCodePresent()) {
				this.routeCode = ByteUtils.byteArrayToString(data, index, 5);
				index += 5;
			}
			
			if (isValidAtOrFromPresent()) {
				this.validAtOrFrom = new LOC1(index, data);
				index += this.validAtOrFrom.getFullLOC1().length;
			}

			if (isValidToPresent()) {
				this.validTo = new LOC1(index, data);
				index += this.validTo.getFullLOC1().length;
			}
		} else {
			// Other revisions put the locations first and the pass duration last, and never read a
			// route code.
			if (isValidAtOrFromPresent()) {
				this.validAtOrFrom = new LOC1(index, data);
				index += this.validAtOrFrom.getFullLOC1().length;
			}

			if (isValidToPresent()) {
				this.validTo = new LOC1(index, data);
				index += this.validTo.getFullLOC1().length;
			}

			if (isPassDurationPresent()) {
				this.passDuration = ByteUtils.b2s(data[index++]);
			}
		}
		
		// Must come last, since the identifiers start wherever the variable-length tail ended.
		parseIdentifiers(data, index);
	}


	public int getFlags() {
		return flags;
	}


	public Calendar getIssueDate() {
		return issueDate;
	}


	public byte getPassbackTime() {
		return passbackTime;
	}


	public int getExpiryTime() {
		return expiryTime;
	}


	public byte getAutoRenewQuantity() {
		return autoRenewQuantity;
	}


	public ITSOCodeResolver.AccomodationClassCode getClassCode() {
		return classCode;
	}


	public short getNumAdults() {
		return numAdults;
	}


	public short getNumChildren() {
		return numChildren;
	}


	public short getNumConcession() {
		return numConcession;
	}
	
	
	public int getProductRetailer() {
		return productRetailer;
	}


	public Calendar getValidityStartDTS() {
		return validityStartDTS;
	}


	public short getPromotionCode() {
		return promotionCode;
	}


	public DayOfWeek getValidOnDayCode() {
		return validOnDayCode;
	}

	
	public Amount getAmountPaid() {
		return amountPaid;
	}

	
	public int getCPICC() {
		return cpiccCostCentre;
	}


	public short getPassDuration() {
		return passDuration;
	}


	public String getRouteCode() {
		return routeCode;
	}


	public LOC1 getValidAtOrFrom() {
		return validAtOrFrom;
	}


	public short getRemoveDate() {
		return removeDate;
	}


	public byte getValidityCode() {
		return validityCode;
	}


	public LOC1 getValidTo() {
		return validTo;
	}

	
	/**
	 * The bit numbers here refer to the two flag bytes read big-endian from bytes 5 and 6.
	 */
	public boolean getPrintReceipt() {
		return ByteUtils.isBitSet(flags, 6);
	}
	
	
	public boolean getPrintTicket() {
		return ByteUtils.isBitSet(flags, 5);
	}
	
	
	/**
	 * Bitmap bit 4 also governs the two extra bytes the constructor reads before the
	 * revision-specific fields.
	 */
	public boolean isCPICCPresent() {
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 4);
	}
	
	@Override
	public boolean isIINPresent() {
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 0);
	}
	
	
	public boolean isPassDurationPresent() {
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 3);
	}
	
	
	/**
	 * Always false before revision 2, so older entries never get a route code read or printed.
	 */
	public boolean isRouteCodePresent() {
		return (super.getHeader().getFormatRevision() != 2 ? false : ByteUtils.isBitSet(super.getHeader().getBitMap(), 1));
	}
	
	
	public boolean isTransferable() {
		return ByteUtils.isBitSet(flags, 0);
	}
	
	
	public boolean isValidAMSaturdays() {
		return ByteUtils.isBitSet(flags, 11);
	}
	
	
	public boolean isValidAMSundays() {
		return ByteUtils.isBitSet(flags, 13);
	}
	
	
	public boolean isValidAMWeekdays() {
		return ByteUtils.isBitSet(flags, 9);
	}
	
	
	public boolean isValidAtOrFromPresent() {
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 1);
	}
	
	
	public boolean isValidOffPeakOnly() {
		return ByteUtils.isBitSet(flags, 8);
	}
	
	
	public boolean isValidPMSaturdays() {
		return ByteUtils.isBitSet(flags, 12);
	}
	
	
	public boolean isValidPMSundays() {
		return ByteUtils.isBitSet(flags, 14);
	}
	

	public boolean isValidPMWeekdays() {
		return ByteUtils.isBitSet(flags, 10);
	}
	
	
	public boolean isValidPublicHols() {
		return ByteUtils.isBitSet(flags, 15);
	}
	
	
	/**
	 * Revision 2 tests bit 1, the same bit as route code and valid-at-or-from. Other revisions
	 * test bit 2.
	 */
	public boolean isValidToPresent() {
		return (super.getHeader().getFormatRevision() != 2 ? ByteUtils.isBitSet(super.getHeader().getBitMap(), 2) : ByteUtils.isBitSet(super.getHeader().getBitMap(), 1));
	}
	
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString())
			.append(", removeDate=")
			.append(removeDate)
			.append(", productRetailer=")
			.append(productRetailer)
			.append(", isTransferable=")
			.append(isTransferable())
			.append(", printTicket=")
			.append(getPrintTicket())
			.append(", printReceipt=")
			.append(getPrintReceipt())
			.append(", isValidOffPeakOnly=")
			.append(isValidOffPeakOnly())
			.append(", isValidAMWeekdays=")
			.append(isValidAMWeekdays())
			.append(", isValidPMWeekdays=")
			.append(isValidPMWeekdays())
			.append(", isValidAMSaturdays=")
			.append(isValidAMSaturdays())
			.append(", isValidPMSaturdays=")
			.append(isValidPMSaturdays())
			.append(", isValidAMSundays=")
			.append(isValidAMSundays())
			.append(", isValidPMSundays=")
			.append(isValidPMSundays())
			.append(", isValidPublicHols=")
			.append(isValidPublicHols())
			.append(", passbackTime=").append(passbackTime)
			.append(", issueDate=").append(CalendarUtils.getRTDSFormattedDateWithTime(issueDate)).append(", expiryTime=").append(expiryTime);
			// Combines the directory entry's expiry date with expiryTime taken as minutes past
			// midnight, so 1049 becomes 17:29.
			Calendar dateWithTime = CalendarUtils.createITSOBaseDate();
			dateWithTime.clear();
			dateWithTime.setTime(super.getDirEntry().getExpiryDate().getTime());
			dateWithTime.set(Calendar.HOUR_OF_DAY, expiryTime / 60);
			dateWithTime.set(Calendar.MINUTE, expiryTime % 60);
			sb.append(", ExpiryDateWithTime=").append(CalendarUtils.getRTDSFormattedDateWithTime(dateWithTime))
			.append(", autoRenewQuantity=").append(autoRenewQuantity)
			.append(", classCode=").append(classCode)
			.append(", validityCode=0x").append(Integer.toHexString(validityCode))
			.append(", validityStartDTS=").append(CalendarUtils.getRTDSFormattedDateWithTime(validityStartDTS))
			.append(", promotionCode=0x").append(Integer.toHexString(promotionCode))
			.append(", validOnDayCode=").append(validOnDayCode)
			.append(", adults=").append(numAdults)
			.append(", children=").append(numChildren)
			.append(", concession=").append(numConcession)
			.append(", amountPaid=").append(amountPaid);
		// Each optional field is printed under the same bitmap test that decided whether the
		// constructor read it, so unread fields never appear.
		if (isCPICCPresent() == true) {
			sb.append(", concPassIssuerCostCentre=").append(cpiccCostCentre); 
		}
		if (isValidAtOrFromPresent()) {
			sb.append(", validAtOrFrom=").append(validAtOrFrom);
		}
		if (isValidToPresent()) {
			sb.append(", validTo=").append(validTo);
		}
		if (isPassDurationPresent()) {
			sb.append(", passDuration=").append(passDuration);
		}
		if (isRouteCodePresent()) {
			sb.append(", routeCode=0x").append(routeCode);
		}
		if (isIINPresent()) { 	
			sb.append(", IIN=").append(iin); 	
		} 	
		sb.append(", instanceID=").append(instanceID)
			.append(", seal=0x").append(ByteUtils.byteArrayToString(seal))
			.append(", VRDGs=").append(getVRDGs())
			.append("]");
		
		return sb.toString();
	}
	
	
	/**
	 * The cast throws ClassCastException if the inherited value record is not a VRType22.
	 */
	@Override
	public VRType22 getNewestVR() {
		return (VRType22) super.getNewestVR();
	}

}
