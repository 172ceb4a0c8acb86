package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.HalfDayOfWeek;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver;
import com.ixmeto.rtd.enabler.types.itso.LOC1;

import java.util.Calendar;

/**
 * General base class for entitlement {@link IPE}s.
 */
public abstract class EntitlementIPE extends IPE {

	private static final long serialVersionUID = 1L;

	/**
	 * None of these fields is assigned in this class; subclasses fill them while parsing, so until
	 * then objects are null, numbers zero and flags false.
	 */
	protected LOC1 validAtOrFrom;

	protected Calendar entitlementExpDate;

	protected HalfDayOfWeek halfDayOfWeek;

	protected boolean roundingFlag;

	protected boolean roundingValueFlag;

	protected int cpicc;

	/**
	 * Only the low eight bits are read here: bit 0 personalised, bits 1 and 2 gender, bit 3 URI
	 * present, bit 4 companion allowed, bit 5 print ticket, bit 6 deposit refundable, bit 7 shell
	 * deposit refundable.
	 */
	protected short idFlags;

	protected short removeDate;

	protected boolean roundingFlagsEnabled;

	protected ITSOCodeResolver.ProfileCodeIOP concClass;

	protected Amount deposit;

	/**
	 * Java bytes are signed, so a stored value of 128 or more reads as negative.
	 */
	protected byte passbackTime;

	protected int holderID;

	protected ITSOCodeResolver.EntitlementTypeCode entitlementCode;

	protected int secondaryHolderID;

	protected LOC1 validTo;

	/**
	 * Default constructor
	 * 
	 * @param ipeDirEntry - Directory entry
	 * @param ipeData - IPE data
	 * @param offset - Offset in IPE data
	 */
	protected EntitlementIPE(IPEDirEntry ipeDirEntry, byte[] ipeData, int offset) {
		super(ipeDirEntry, ipeData, offset);
	}

	/**
	 * Returns <code>true</code> if this ticket is personalised.
	 * 
	 * @return <code>true</code> if bit 0 of the id flags is set
	 */
	public boolean isPersonalised() {
		return ByteUtils.isBitSet(idFlags, 0);
	}

	/**
	 * Returns <code>true</code> if the rounding flags are enabled.
	 * 
	 * @return <code>true</code> if the rounding flags are enabled
	 */
	public boolean getAreRoundingFlagsEnabled() {
		return roundingFlagsEnabled;
	}

	/**
	 * Returns <code>true</code> if this product allows a companion to travel with this cardholder.
	 * 
	 * @return <code>true</code> if bit 4 of the id flags is set
	 */
	public boolean isCompanionAllowed() {
		return ByteUtils.isBitSet(idFlags, 4);
	}

	/**
	 * Returns the CPICC.
	 * 
	 * @return the CPICC
	 */
	public int getCPICC() {
		return cpicc;
	}

	/**
	 * Returns the half day of week.
	 * 
	 * @see #isHalfDayOfWeekPresent()
	 * @return the half day of week
	 */
	public HalfDayOfWeek getHalfDayOfWeek() {
		return halfDayOfWeek;
	}

	/**
	 * Returns the holder ID.
	 * 
	 * @return holder ID
	 */
	public int getHolderID() {
		return holderID;
	}

	/**
	 * Returns the type of entitlement ticket.
	 * 
	 * @return the type of entitlement ticket
	 */
	public ITSOCodeResolver.EntitlementTypeCode getEntitlementCode() {
		return entitlementCode;
	}

	/**
	 * Returns the cardholder's gender.
	 * 
	 * @see #getIdFlags()
	 * @return the cardholder's gender
	 */
	public ITSOCodeResolver.Gender getGender() {
		// gender is held in bits 1 and 2 of the id flags
		return ITSOCodeResolver.Gender.values()[((getIdFlags() & 0x06) >> 1)];
	}

	/**
	 * Returns the valid at or from location.
	 * 
	 * @return the valid at or from location
	 * @see #getValidTo()
	 * @see #isValidAtOrFromPresent()
	 */
	public LOC1 getValidAtOrFrom() {
		return validAtOrFrom;
	}

	/**
	 * Returns the id flags.
	 * 
	 * @return the id flags
	 */
	public short getIdFlags() {
		// The gender getter masks these flags with 0x06 and shifts right by one, so flags of 0x04
		// give index 2. Indexes run from 0 to 3, and each index that occurs needs a matching
		// Gender constant.
		return idFlags;
	}

	/**
	 * Returns the deposit amount.
	 * 
	 * @see #isDepositRefundable()
	 * @return the deposit amount
	 */
	public Amount getDeposit() {
		return deposit;
	}

	/**
	 * Returns the expiry date of this entitlement.
	 * 
	 * @return the expiry date of this entitlement
	 */
	public Calendar getEntitlementExpDate() {
		return entitlementExpDate;
	}

	/**
	 * Returns the remove date.
	 * 
	 * @return the remove date
	 */
	public short getRemoveDate() {
		return removeDate;
	}

	/**
	 * Returns the passback time.
	 * 
	 * @return the passback time
	 */
	public byte getPassbackTime() {
		return passbackTime;
	}

	/**
	 * Returns the valid to location.
	 * 
	 * @return the validTo
	 * @see #getValidAtOrFrom()
	 * @see #isValidAtOrFromPresent()
	 */
	public LOC1 getValidTo() {
		return validTo;
	}

	/**
	 * Returns the concession profile of this entitlement.
	 * 
	 * @return the concession profile of this entitlement
	 */
	public ITSOCodeResolver.ProfileCodeIOP getConcClass() {
		return concClass;
	}

	/**
	 * Returns the secondary holder ID.
	 * 
	 * @return the secondary holder ID
	 * @see #isSecondaryHolderIDPresent()
	 */
	public int getSecondaryHolderID() {
		return secondaryHolderID;
	}

	/**
	 * Returns <code>true</code> if the deposit is refundable.
	 * 
	 * @return <code>true</code> if bit 6 of the id flags is set
	 * @see #getDeposit()
	 */
	public boolean isDepositRefundable() {
		return ByteUtils.isBitSet(idFlags, 6);
	}

	/**
	 * Returns <code>true</code> if the URI is present in the entitlement.
	 * 
	 * @return <code>true</code> if bit 3 of the id flags is set
	 */
	public boolean isURIPresent() {
		return ByteUtils.isBitSet(idFlags, 3);
	}

	/**
	 * Returns <code>true</code> if a ticket may be printed.
	 * 
	 * @return <code>true</code> if bit 5 of the id flags is set
	 */
	public boolean getPrintTicket() {
		return ByteUtils.isBitSet(idFlags, 5);
	}

	/**
	 * Returns <code>true</code> if the half day of week is present.
	 * 
	 * @return <code>true</code> if the half day of week is present
	 * @see #getHalfDayOfWeek()
	 */
	public abstract boolean isHalfDayOfWeekPresent();

	/**
	 * Returns <code>true</code> if secondary holder ID is present in the entitlement.
	 * 
	 * @return <code>true</code> if bit 1 of the header bitmap is set
	 * @see #getSecondaryHolderID()
	 */
	public boolean isSecondaryHolderIDPresent() {
		// This reads the header bitmap, not the id flags, whose bit 1 belongs to the gender.
		return ByteUtils.isBitSet(this.getHeader().getBitMap(), 1);
	}

	/**
	 * Returns <code>true</code> if the shell deposit is refundable.
	 * 
	 * @return <code>true</code> if bit 7 of the id flags is set
	 */
	public boolean isShellDepRefundable() {
		return ByteUtils.isBitSet(idFlags, 7);
	}

	/**
	 * Returns <code>true</code> if the valid at or from field is set.
	 * 
	 * @return <code>true</code> if the valid at or from field is set
	 * @see #getValidAtOrFrom()
	 * @see #getValidTo()
	 */
	public boolean isValidAtOrFromPresent() {
		// Presence is tied to the half day of week, so a subclass's answer to that decides both
		// fields.
		return isHalfDayOfWeekPresent();
	}

	/**
	 * Returns the rounding flag.
	 * 
	 * @see #isRoundingValueFlag()
	 * @see #getAreRoundingFlagsEnabled()
	 * @return the rounding flag
	 */
	public boolean isRoundingFlag() {
		return roundingFlag;
	}

	/**
	 * Returns the rounding value flag.
	 * 
	 * @see #isRoundingFlag()
	 * @see #getAreRoundingFlagsEnabled()
	 * @return the rounding value flag
	 */
	public boolean isRoundingValueFlag() {
		return roundingValueFlag;
	}

}
