package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver;
import com.ixmeto.rtd.enabler.types.itso.LOC1;
import com.ixmeto.rtd.enabler.types.itso.valuerecords.VRType23;
import com.ixmeto.rtd.enabler.types.itso.valuerecords.ValueRecord;

import java.util.Calendar;

/**
 * An IPE whose fixed fields sit at bytes 2 to 15. After that the layout depends on the header's
 * format revision and bitmap.
 */
public class Type23 extends IPE {
	private static final long serialVersionUID = 1L;

	/** Remove date */
	private short removeDate;

	/** Product Retailer */
	private int productRetailer;

	/** Flags byte; bit 1 = used, bit 5 = print ticket, bit 6 = print receipt */
	private short flags;

	/** Interval in minutes after which a usage prevents this instance from being
	 * re-used. */
	private byte passbackTime;

	/** Issue date */
	private Calendar issueDate;

	/** Codes the date from which validity applies */
	private byte validityCode;

	/** Expiry time, in minutes since midnight */
	private short expiryTime;

	/** Accommodation class code */
	private ITSOCodeResolver.AccomodationClassCode classCode;

	/** Number of adults being accommodated */
	private short numAdults;

	/** Number of children being accommodated */
	private short numChildren;

	/** Number of concession passengers being accommodated */
	private short numConcession;

	/** Amount paid in respect of passengers */
	private Amount amountPaid;

	/** Concession photocard number */
	private String photocardNumber;

	/** Promotion code */
	private short promotionCode;

	/** Cost centre portion of CPIC */
	private int concPassIssuerCostCentre;

	/** Method of travel */
	private byte mode;

	/** Maximum number of interchanges or transfers */
	private short maxTransfers;

	/** Time limit */
	private short timeLimit;

	/** Amount for value ride journey */
	private Amount valRideJourney;

	/** Route code. */
	private String routeCode;

	/** Place of origin */
	private LOC1 origin;

	/** Place of destination */
	private LOC1 destination;

	Type23(IPEDirEntry iPEDEBytes, byte[] data, int ipeID) {
		super(iPEDEBytes, data, 0);
		removeDate = ByteUtils.b2s(data[2]);
		// Big-endian 16-bit value from bytes 3 and 4, range 0 to 65535.
		productRetailer = (data[3] & 0xff) << 8 | data[4] & 0xff;
		flags = ByteUtils.b2s(data[5]);
		// Only the low 6 bits count, so the range is 0 to 63.
		passbackTime = (byte) (data[6] & 0x3F);
		// calendar: 2 bytes
		issueDate = CalendarUtils.createITSODate(
				(data[7] & 0x3F) << 8 | data[8] & 0xff);
		// Byte 9 holds two fields. The top 5 bits are the validity code; the low 3 bits start the
		// expiry time.
		validityCode = (byte) ((data[9] & 0xF8) >>> 3);
		// expiry time is last 11 bits of range
		expiryTime = (short) ((data[9] & 0x07) << 8 | data[10] & 0xff);
		// The low 3 bits index the enum by ordinal, so the enum's declaration order must follow
		// the coded values 0 to 7.
		classCode = ITSOCodeResolver.AccomodationClassCode.values()[(byte) (data[11] & 0x07)];
		numAdults = ByteUtils.b2s(data[12]);
		numChildren = ByteUtils.b2s(data[13]);
		numConcession = ByteUtils.b2s(data[14]);
		// and the amount paid for the passengers
		byte currency, amountSalesTax;
		// last 4 bits of 15
		amountSalesTax = (byte) (data[15] & 0x0F);
		short amountValue;
		int amount;
		int pos = 18;
		// Revision 2 stores a 4-byte amount in bytes 16 to 19, which moves the currency/value pair
		// to byte 20. Other revisions use a 2-byte amount in bytes 16 and 17, with the pair at
		// byte 18.
		if (super.getHeader().getFormatRevision() == (byte) 0x02) {
			amount = ((data[16] << 24) | ((data[17] & 0xff) << 16)
					| ((data[18] & 0xff) << 8) | (data[19] & 0xff));
			pos = 20;
		} else {
			amount = (data[16] << 8) | (data[17] & 0xff);
		}
		// currency shares its byte with the top 4 bits of the amount value
		currency = (byte) ((data[pos] & 0xF0) >>> 4);
		// The two pos++ run left to right, reading data[pos] then data[pos + 1] and leaving pos
		// two bytes further on. In revision 2 this reads bytes 20 and 21. The photocard then takes
		// bytes 22 to 25, the promotion code byte 26 and the cost centre bytes 27 and 28.
		amountValue = (short) ((data[pos++] & 0x0F) << 8 | data[pos++] & 0xff);
		amountPaid = new Amount(currency, amountValue, amountSalesTax, amount);
		photocardNumber = ByteUtils.byteArrayToString(data, pos, 4);
		pos += 4;
		promotionCode = ByteUtils.b2s((byte) (data[pos++]));
		concPassIssuerCostCentre = ((data[pos++] & 0xff) << 8) | (data[pos++] & 0xff);
		// The optional blocks must be read in this order: additional fields, route code, origin,
		// destination. Each block starts where the previous present one ended.
		if (getAreAdditionalFieldsPresent()) {
			mode = (byte) (data[pos++] & 0x0F);
			maxTransfers = ByteUtils.b2s((byte) (data[pos++]));
			timeLimit = ByteUtils.b2s((byte) (data[pos++]));
			short amountLowest;
			amountLowest = (short) ((data[pos++] << 8) | (data[pos++] & 0xff));
			byte asT;
			asT = (byte) (data[pos++] & 0x0F);
			// Only the sales tax and the amount come from the data. Currency and value are fixed
			// at zero.
			valRideJourney = new Amount((byte) 0, (short) 0, asT, amountLowest);
		}
		if (isRouteCodePresent()) {
			routeCode = ByteUtils.byteArrayToString(data, pos, 5);
			pos += 5;
		}
		if (isOriginPresent()) {
			origin = new LOC1(pos, data);
			// A LOC1 can vary in length, so pos moves on by the length of its encoded form.
			pos += origin.getFullLOC1().length;
		}
		if (isDestinationPresent()) {
			destination = new LOC1(pos, data);
			pos += destination.getFullLOC1().length;
		}
		// Identifiers start straight after the last optional block that was present.
		parseIdentifiers(data, pos);
	}

	/**
	 * Header bitmap bit 3 controls whether mode, transfers, time limit and value ride are present.
	 * When they are absent, those fields keep their zero or null defaults.
	 */
	public boolean getAreAdditionalFieldsPresent() {
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 3);
	}

    //region getDestination

	public LOC1 getDestination() {
		return destination;
	}

    //endregion getDestination

    //region getNewestVR

	@Override
	public ValueRecord getNewestVR() {
		return getNewestVR_2();
	}

    //endregion getNewestVR

    //region getNewestVR_2

    /**
     * @return the newest value record as a VRType23
     */
	public VRType23 getNewestVR_2() {
		// This cast assumes every value record of this IPE is a VRType23.
		return (VRType23) super.getNewestVR();
	}

    //endregion getNewestVR_2

    //region getRouteCode

	public String getRouteCode() {
		return routeCode;
	}

    //endregion getRouteCode

    //region isDestinationPresent

    /**
	 * @return true if a destination is present
	 */
	public boolean isDestinationPresent() {
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 1);
	}

    //endregion isDestinationPresent

    //region getAmountPaid

	public Amount getAmountPaid() {
		return amountPaid;
	}

    //endregion getAmountPaid

    //region getCPICC

	public int getCPICC() {
		return concPassIssuerCostCentre;
	}

    //endregion getCPICC

    //region getRemoveDate

	public short getRemoveDate() {
		return removeDate;
	}

    //endregion getRemoveDate

    //region getFlags

	public short getFlags() {
		return flags;
	}

    //endregion getFlags

    //region getOrigin

	public LOC1 getOrigin() {
		return origin;
	}

    //endregion getOrigin

    //region getIssueDate

	public Calendar getIssueDate() {
		return issueDate;
	}

    //endregion getIssueDate

    //region getNumChildren

	public short getNumChildren() {
		return numChildren;
	}

    //endregion getNumChildren

    //region getProductRetailer

	public int getProductRetailer() {
		return productRetailer;
	}

    //endregion getProductRetailer

    //region getPassbackTime

	public byte getPassbackTime() {
		return passbackTime;
	}

    //endregion getPassbackTime

    //region getValRideJourney

	public Amount getValRideJourney() {
		return valRideJourney;
	}

    //endregion getValRideJourney

    //region getTimeLimit

	public short getTimeLimit() {
		return timeLimit;
	}

    //endregion getTimeLimit

    //region getNumConcession

	public short getNumConcession() {
		return numConcession;
	}

    //endregion getNumConcession

    //region getMaxTransfers

	public short getMaxTransfers() {
		return maxTransfers;
	}

    //endregion getMaxTransfers

    //region getPhotocardNumber

	public String getPhotocardNumber() {
		return photocardNumber;
	}

    //endregion getPhotocardNumber

    //region getPromotionCode

	public short getPromotionCode() {
		return promotionCode;
	}

    //endregion getPromotionCode

    //region getExpiryTime

	public short getExpiryTime() {
		return expiryTime;
	}

    //endregion getExpiryTime

    //region getClassCode

	public ITSOCodeResolver.AccomodationClassCode getClassCode() {
		return classCode;
	}

    //endregion getClassCode

    //region getMode

	public byte getMode() {
		return mode;
	}

    //endregion getMode

    //region getNumAdults

	public short getNumAdults() {
		return numAdults;
	}

    //endregion getNumAdults

    //region isUsed

    /**
	 * @return true if the used flag is set
	 */
	public boolean isUsed() {
		return ByteUtils.isBitSet(flags, 1);
	}

    //endregion isUsed

    //region getPrintTicket

    /**
	 * @return True if a ticket is to be printed.
	 */
	public boolean getPrintTicket() {
		return ByteUtils.isBitSet(flags, 5);
	}

    //endregion getPrintTicket

    //region getValidityCode

	public byte getValidityCode() {
		return validityCode;
	}

    //endregion getValidityCode

    //region getPrintReceipt

	public boolean getPrintReceipt() {
		return ByteUtils.isBitSet(flags, 6);
	}

    //endregion getPrintReceipt

    /**
	 * @return True if an origin is present
	 */
	public boolean isOriginPresent() {
		// Only revisions other than 2 use bitmap bit 2 for the origin. In revision 2 the origin
		// follows the destination bit, and bit 2 is ignored.
		if (super.getHeader().getFormatRevision() != (byte) 2) {
			return ByteUtils.isBitSet(super.getHeader().getBitMap(), 2);
		}
		return isDestinationPresent();
	}

    //region isRouteCodePresent

    /**
	 * @return true if a route code is present
	 */
	public boolean isRouteCodePresent() {
		// Only revision 2 has a route code. It shares the destination bit, so route code, origin
		// and destination appear together.
		if (super.getHeader().getFormatRevision() != (byte) 2) {
			return false;
		}
		return isDestinationPresent();
	}

	//endregion isRouteCodePresent

	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", removeDate=").append(removeDate);
		sb.append(", productRetailer=").append(productRetailer);
		sb.append(", isUsed=").append(isUsed());
		sb.append(", printTicket=").append(getPrintTicket());
		sb.append(", printReceipt=").append(getPrintReceipt());
		sb.append(", passbackTime=").append(passbackTime);
		sb.append(", issueDate=").append(CalendarUtils.getRTDSFormattedDateWithTime(issueDate));
		sb.append(", validityCode=0x").append(Integer.toHexString(validityCode));
		sb.append(", expiryTime=").append(expiryTime);
		Calendar ecs = CalendarUtils.createITSOBaseDate();
		ecs.clear();
		ecs.setTime(super.getDirEntry().getExpiryDate().getTime());
		// The expiry time in minutes becomes hours and minutes on the directory entry's expiry
		// date. For example, 1054 gives 17:34.
		ecs.set(Calendar.HOUR_OF_DAY, (expiryTime / 60));
		ecs.set(Calendar.MINUTE, (expiryTime % 60));
		sb.append(", ExpiryDateWithTime=").append(CalendarUtils.getRTDSFormattedDateWithTime(ecs));
		sb.append(", classCode=").append(classCode);
		sb.append(", adults=").append(numAdults);
		sb.append(", children=").append(numChildren);
		sb.append(", concession=").append(numConcession);
		sb.append(", amountPaid=").append(amountPaid);
		sb.append(", photocardNumber=0x").append(photocardNumber);
		sb.append(", promotionCode=0x").append(Integer.toHexString(promotionCode));
		sb.append(", concPassIssuerCostCentre=").append(concPassIssuerCostCentre);
		sb.append(", mode=").append(mode);
		sb.append(", maxTransfers=").append(maxTransfers);
		sb.append(", timeLimit=").append(timeLimit);
		sb.append(", valRideJourney=").append(valRideJourney);
		// These use the same presence tests as the constructor, so fields that were never parsed
		// are left out.
		if (isRouteCodePresent()) {
            ((StringBuilder) sb).append(", routeCode=0x").append(routeCode);
        }
		if (isOriginPresent()) {
            ((StringBuilder) sb).append(", origin=").append(origin);
        }
		if (isDestinationPresent()) {
            ((StringBuilder) sb).append(", destination=").append(destination);
        }
        if (isIINPresent()) {
            sb.append(", IIN=").append(iin);
        }
		sb.append(", instanceID=").append(instanceID);
		sb.append(", seal=0x").append(ByteUtils.byteArrayToString(seal));
		sb.append(", VRDGs=").append(getVRDGs());
		sb.append("]");
		return sb.toString();
	}

}
