package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.IPEInstanceID;
import com.ixmeto.rtd.enabler.types.itso.LOCE;

import java.util.Arrays;
import java.util.Calendar;

/**
 * IPE_0029: Period - Product, product - related data relating to media relating
 * to transactions with owner e.g. dates of issue, time based validity and
 * journey / transfer records, expiry dates, fare value.
 * 
 * @see com.ixmeto.rtd.enabler.types.itso.ipe.IPE
 */
public class Type29 extends IPE
{
	private static final long serialVersionUID = 1L;
	private boolean euroFlag;
	private boolean ownerExpiry;
	private boolean weekdayOnly;
	private boolean offPeakOnly;
	private boolean firstClass;
	private boolean fareValue;
	private byte scalingFactor;
	private Amount amountPaid;
	private boolean coupon;
	private Calendar issueDate;
	private byte passbackTime;
	private byte maxDailyJourneys;
	private byte maxTransfers;
	private LOCE areaValidityOrigin;
	private LOCE areaValidityDest;
	private String fareBytes;
	private short qtyRemaining;
	private short seqNum;
	private Calendar comDTS;
	private byte dailyJnyCounter;
	private byte transferCounter;
	private Calendar lastUseDTS;
	private boolean recordAlighting;
	private LOCE usageRec;
	private String scaledQtyBackup;

	/**
	 * The constructor for a Type 29 IPE.
	 * 
	 * @param b the raw byte array from which to extract the IPE.
	 * @param thisIPEDirEnt is the IPE directory entry for this IPE
	 */
	Type29(IPEDirEntry thisIPEDirEnt, byte b[], int offset)
	{
		// Decodes every field from b starting at index 0. The fare value and area validity steps
		// clear flag bits in b itself, so the caller's array no longer holds the raw bytes
		// afterwards.
		super(thisIPEDirEnt, b, 0);

		// Defaults for fields that the branches below leave unread for this format revision. The
		// two date stamps start at the ITSO base date rather than null.
		this.euroFlag = false;
		this.scalingFactor = 0;
		this.offPeakOnly = false;
		this.weekdayOnly = false;
		this.firstClass = false;
		this.ownerExpiry = false;
		this.fareValue = false;
		this.fareBytes = null;
		this.areaValidityOrigin = null;
		this.areaValidityDest = null;
		this.qtyRemaining = 0;
		this.scaledQtyBackup = null;
		this.coupon = false;
		this.recordAlighting = false;
		this.usageRec = null;
		this.passbackTime = 0;
		this.maxDailyJourneys = 0;
		this.maxTransfers = 0;
		this.comDTS = CalendarUtils.createITSOBaseDate();
		this.transferCounter = 0;
		this.dailyJnyCounter = 0;
		this.lastUseDTS = CalendarUtils.createITSOBaseDate();
		this.seqNum = 0;

		// Header
		// 2 bytes - Issue Date
		int issueDatePos = 2;
		// Mask out last 2 bits.
		int tempData = (((b[issueDatePos] & 0xFF) << 8) | (b[issueDatePos + 1] & 0xFC)) >>> 2;
		// The issue date is the top 14 bits of b[2..3], because the two low bits of b[3] are the
		// euro and coupon flags. E.g. b[2]=0x01, b[3]=0x07 gives 0x0104 >>> 2 = 65.
		this.issueDate = CalendarUtils.createITSODate(tempData);

		// bit 1 of b[3] - Euro Flag
		this.euroFlag = ByteUtils.isBitSet(b[3], 1);

		// Revision 1 stores a coupon flag and a 20-bit amount in b[4..6]. Other revisions use
		// b[4..5] for passback and journey limits and leave amountPaid null.
		if (this.getHeader().getFormatRevision() == 1)
		{
			// bit 0 of b[3] - Coupon
			this.coupon = ByteUtils.isBitSet(b[3], 0);

			// top 4 bits of b[4] - scaling factor
			this.scalingFactor = (byte) ((b[4] & 0xF0) >>> 4);

			// low 4 bits of b[4] - high nibble of amount
			byte amountHigh = (byte) (b[4] & 0x0F);

			// b[5], b[6] - low 16 bits of amount
			int amountLowTmp = ((b[5] & 0xFF) << 8) | (b[6] & 0xFF);

			// The high nibble and 16 low bits go into the amount with the other two parts zero.
			// E.g. b[4]=0x23, b[5..6]=0x1234 gives scaling factor 2, high part 3, low part 0x1234.
			this.amountPaid = new Amount(amountHigh, (short) 0, (byte) 0, amountLowTmp);
		}
		else
		{
			// top 4 bits of b[4] - passback time
			this.passbackTime = (byte) ((b[4] & 0xF0) >>> 4);

			// low 4 bits of b[4] - max daily journeys
			this.maxDailyJourneys = (byte) (b[4] & 0x0F);

			// top 4 bits of b[5] - max transfers per product validity period
			this.maxTransfers = (byte) ((b[5] & 0xF0) >>> 4);

			// Outside revision 1 the scaling factor is the low nibble of b[5], not the top of
			// b[4], and b[6] is not read.
			this.scalingFactor = (byte) (b[5] & 0x0F);
		}

		// top 4 bits of b[7] - validity flags
		byte period = (byte) ((b[7] & 0xF0) >>> 4);
		// bit 0 = offpeak only
		this.offPeakOnly = ByteUtils.isBitSet(period, 0);

		// bit 1 = weekday only
		this.weekdayOnly = ByteUtils.isBitSet(period, 1);

		// bit 2 = 1st class
		this.firstClass = ByteUtils.isBitSet(period, 2);

		// bit 3 = Owner Expiry
		this.ownerExpiry = ByteUtils.isBitSet(period, 3);

		// low 4 bits of b[7] - 0 means fare value
		if ((b[7] & 0x0F) == 0)
		{
			// top bit of b[8]
			this.fareValue = ByteUtils.isBitSet(b[8], 7);

			// clear the fare value flag before reading the fare bytes
			b[8] = (byte) (b[8] & ~0x80);

			// fare bytes are the 8 bytes from b[8]
			this.fareBytes = ByteUtils.byteArrayToString(b, 8, 8);

		}
		else
		{
			// clear the validity flags in b[7]
			b[7] = (byte) (b[7] & ~0xF0);

			// Sector in which area validity applies
			byte sector = (byte) ((byte) (b[7] & 0x0F) + 200);

			// Origin from which station validity applies
			this.areaValidityOrigin = new LOCE(8, b, sector, 4);

			// Destination from which station validity applies
			this.areaValidityDest = new LOCE(12, b, sector, 4);
		}

		// Bytes 16..23 also split by revision. In revision 1, b[18] top two bits give the usage
		// sector (plus 200), bit 5 is record alighting and its low 5 bits with b[19] hold the used
		// count. E.g. b[18]=0x20, b[19]=0x0A leaves 8191 - 10 = 8181. Otherwise b[19] is the used
		// count out of 255, so 0x05 leaves 250. There comDTS starts at 16 and lastUseDTS at 21,
		// around b[19] and b[20].
		if (this.getHeader().getFormatRevision() == 1)
		{
			// bit 5 = Record Alighting
			this.recordAlighting = ((b[18] & 0x20) != 0);

			// Sector in which station applies
			byte usageSector = (byte) (((b[18] & 0xC0) >>> 6) + 200);

			// quantity remaining, stored as the count used out of 8191
			this.qtyRemaining = (short) (8191 - (((b[18] & 0x1F) << 8) | (b[19] & 0xFF)));

			// usage record
			this.usageRec = new LOCE(20, b, usageSector, 4);
		}
		else
		{
			// commencement date and time
			this.comDTS = CalendarUtils.byteArrayToDTS(b, 16);

			// quantity remaining, stored as the count used out of 255
			this.qtyRemaining = (short) (255 - (ByteUtils.b2s(b[19])));

			// transfer counter
			this.transferCounter = (byte) ((b[20] & 0xF0) >>> 4);

			// number of daily journeys used
			this.dailyJnyCounter = (byte) (b[20] & 0x0F);

			// date and time of last use
			this.lastUseDTS = CalendarUtils.byteArrayToDTS(b, 21);
		}

		// Marks where the optional sequence number and the fields after it start, set by the
		// header bitmap.
		int position;

		// Is the Sequence Number present?
		if (isSeqNumPresent())
		{
			// sequence number
			this.seqNum = ByteUtils.b2s(b[24]);

			// 25 is padded to 28 below, so a sequence number moves the instance ID by four bytes.
			position = 25;
		}
		else
		{
			// Already a multiple of 4, so the instance ID starts at 24.
			position = 24;
		}

		// align to a 4-byte boundary
		while (position % 4 != 0)
		{
			position++;
		}

		// 8 bytes - Instance ID
		instanceID = new IPEInstanceID(position, b);

		// 8 bytes - Seal
		this.seal = Arrays.copyOfRange(b, (position + 8), ((position + 8) + 8));
		// Skips the instance ID and seal, so position becomes 40 or 44.
		position += 16;

		// 4 bytes - Scaled Quantity Backup (optional)
		if (isScaledQtyBackupUsed())
		{
			// Stays null when bitmap bit 3 is clear.
			this.scaledQtyBackup = ByteUtils.byteArrayToString(b, position, 4);
		}
	}

	/**
	 * Returns a string representation of this IPE.
	 * 
	 * @return a string representation of this IPE.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append(", issueDate=");
		builder.append(CalendarUtils.getRTDSFormattedDateWithTime(this.issueDate));
		builder.append(", isEuro=");
		builder.append(this.euroFlag);
		builder.append(", ScalingFactor=");
		builder.append(this.scalingFactor);
		// Prints only the fields the constructor decoded for this format revision.
		if (getHeader().getFormatRevision() != 1)
		{
			builder.append(", passbackTime=");
			builder.append(this.passbackTime);
			builder.append(", maxDailyJourneys=");
			builder.append(this.maxDailyJourneys);
			builder.append(", maxTransfers=");
			builder.append(this.maxTransfers);
		}
		else
		{
			builder.append(", amountPaid=");
			builder.append(this.amountPaid);
		}
		builder.append(", offPeakOnly=");
		builder.append(this.offPeakOnly);
		builder.append(", weekdayOnly=");
		builder.append(this.weekdayOnly);
		builder.append(", firstClass=");
		builder.append(this.firstClass);
		builder.append(", ownerExpiry=");
		builder.append(this.ownerExpiry);
		// fareBytes is non-null only when the low nibble of b[7] was zero. Otherwise the area
		// validity pair was decoded instead.
		if (this.fareBytes != null)
		{
			builder.append(", isFareValue=").append(this.fareValue).append(", fareBytes=0x").append(this.fareBytes);
		}
		else
		{
			builder.append(", areaValidityOrigin=");
			builder.append(this.areaValidityOrigin);
			builder.append(", areaValidityDest=");
			builder.append(this.areaValidityDest);
		}
		builder.append(", qtyRemaining=");
		builder.append(this.qtyRemaining);
		if (getHeader().getFormatRevision() != 1)
		{
			builder.append(", comDTS=");
			builder.append(CalendarUtils.getRTDSFormattedDateWithTime(this.comDTS));
			builder.append(", transferCounter=");
			builder.append(this.transferCounter);
			builder.append(", dailyJnyCounter=");
			builder.append(this.dailyJnyCounter);
			builder.append(", lastUseDTS=");
			builder.append(CalendarUtils.getRTDSFormattedDateWithTime(this.lastUseDTS));
		}
		else
		{
			builder.append(", recordAlighting=");
			builder.append(this.recordAlighting);
			builder.append(", usageRec=");
			builder.append(this.usageRec);
		}
		if (isScaledQtyBackupUsed()) {
			builder.append(", scaledQtyBackup=");
			builder.append(this.scaledQtyBackup);
		}
		if (isSeqNumPresent()) {
			builder.append(", seqNum=");
			builder.append(this.seqNum);
		}
		builder.append(", instanceID=").append(instanceID);
		builder.append(", seal=0x").append(ByteUtils.byteArrayToString(this.seal));
		builder.append("]");
		return builder.toString();
	}

   /**
    * Returns the amount paid
    *
    * @return the amountPaid
    */
   public Amount getAmountPaid() {
      // Null outside format revision 1.
      return amountPaid;
   }

   /**
    * Returns the validity destination
    *
    * @return the areaValidityDest
    */
   public LOCE getAreaValidityDest() {
      // Null when the fare value layout was decoded.
      return areaValidityDest;
   }

   /**
    * Returns the validity origin
    *
    * @return the areaValidityOrigin
    */
   public LOCE getAreaValidityOrigin() {
      // Null when the fare value layout was decoded.
      return areaValidityOrigin;
   }

   /**
    * Returns the commencement date and time
    *
    * @return the comDTS
    */
   public Calendar getComDTS() {
      // Stays at the ITSO base date in format revision 1.
      return comDTS;
   }

   /**
    * Returns the daily journey counter
    *
    * @return the dailyJnyCounter
    */
   public byte getDailyJnyCounter() {
      return dailyJnyCounter;
   }

   /**
    * Returns the fare bytes as a hex string
    *
    * @return the fareBytes
    */
   public String getFareBytes() {
      // Null when area validity was decoded instead.
      return fareBytes;
   }

   /**
    * Returns the instance ID
    *
    * @return the instanceID
    */
   public IPEInstanceID getInstanceID() {
      return instanceID;
   }

   /**
    * Returns the issue date
    *
    * @return the issueDate
    */
   public Calendar getIssueDate() {
      return issueDate;
   }

   /**
    * Returns the date of last use
    *
    * @return the lastUseDTS
    */
   public Calendar getLastUseDTS() {
      // Stays at the ITSO base date in format revision 1.
      return lastUseDTS;
   }

   /**
    * Returns the maximum daily journeys
    *
    * @return the maxDailyJourneys
    */
   public byte getMaxDailyJourneys() {
      return maxDailyJourneys;
   }

   /**
    * Returns the max transfers
    *
    * @return the maxTransfers
    */
   public byte getMaxTransfers() {
      return maxTransfers;
   }

   /**
    * Returns the passback time
    *
    * @return the passbackTime
    */
   public byte getPassbackTime() {
      return passbackTime;
   }

   /**
    * Returns the quantity remaining
    *
    * @return the qtyRemaining
    */
   public int getQtyRemaining() {
      // Widened from a short in the range 0..8191 (revision 1) or 0..255.
      return qtyRemaining;
   }

   /**
    * Returns the scaled quantity backup
    *
    * @return the scaledQtyBackup
    */
   public String getScaledQtyBackup() {
      // Null unless bitmap bit 3 is set.
      return scaledQtyBackup;
   }

   /**
    * Returns the scaling factor
    *
    * @return the scalingFactor
    */
   public byte getScalingFactor() {
      return scalingFactor;
   }

   /**
    * Returns the sequence number
    *
    * @return the seqNum
    */
   public short getSeqNum() {
      return seqNum;
   }

   /**
    * Returns the transfer counter
    *
    * @return the transferCounter
    */
   public byte getTransferCounter() {
      return transferCounter;
   }

   /**
    * Returns the usage record
    *
    * @return the usageRec
    */
   public LOCE getUsageRec() {
      // Null outside format revision 1.
      return usageRec;
   }

   /**
    * Returns true if this is a coupon
    *
    * @return the coupon
    */
   public boolean isCoupon() {
      return coupon;
   }

   /**
    * Returns the Euro flag
    *
    * @return the euroFlag
    */
   public boolean isEuro() {
      return euroFlag;
   }

   /**
    * Returns true if this is a fare value
    *
    * @return the fareValue
    */
   public boolean isFareValue() {
      return fareValue;
   }

   /**
    * Returns true if this allows first class travel
    *
    * @return the firstClass
    */
   public boolean isFirstClass() {
      return firstClass;
   }

   /**
    * Returns true if this is valid off peak only
    *
    * @return the offPeakOnly
    */
   public boolean isOffPeakOnly() {
      return offPeakOnly;
   }

   /**
    * Returns true if this is Owner expiry
    *
    * @return the ownerExpiry
    */
   public boolean isOwnerExpiry() {
      return ownerExpiry;
   }

   /**
    * Returns true if this should record disembarkation
    *
    * @return the recordAlighting
    */
   public boolean isRecordAlighting() {
      return recordAlighting;
   }

   /**
    * Returns true if scaled quantity backup used
    *
    * @return the isScaledQtyBackupUsed
    */
   public boolean isScaledQtyBackupUsed() {
	   // bit 3 => ipe bitmap => 0x08 --> 00001000
	   return ByteUtils.isBitSet(getHeader().getBitMap(), 3);
   }

   /**
    * Returns true if the sequence number is present.
    *
    * @return the seqNumPresent
    */
   public boolean isSeqNumPresent() {
	// bit 4 => ipe bitmap => 0x10 --> 00010000
	   return ByteUtils.isBitSet(getHeader().getBitMap(), 4);

   }

   /**
    * Returns true if week day only use
    *
    * @return the weekdayOnly
    */
   public boolean isWeekdayOnly() {
      return weekdayOnly;
   }

}
