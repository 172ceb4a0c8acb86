/*
 * Decodes one packed binary record, passed in as subPart, into typed fields and nested group
 * objects. The Type24 constructor reads a fixed block of bit-packed fields, then four LOC1
 * locations and other fields up to a vendor LOC1. After that it reads counted repeated groups, the
 * optional passenger details, and finally hands the remaining offset to parseIdentifiers. Each
 * nested class parses one group entry from a start index. The variable-length ones record
 * byteLength so the constructor can advance. Every offset depends on the lengths consumed before
 * it, so the read order must not change.
 */
package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.DayOfWeek;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver;
import com.ixmeto.rtd.enabler.types.itso.LOC1;
import com.ixmeto.rtd.enabler.types.itso.valuerecords.VRType24;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

/**
 * All state is set in the constructor and this class has no setters. Group arrays are returned as
 * copies, and the flag getters decode flags bit by bit on each call.
 */
public class Type24 extends IPE {
	private static final long serialVersionUID = 1L;

	/**
	 * A fixed 11-byte entry: a 5-byte code, a 4-byte big-endian amount, a 10-bit percentage
	 * spanning bytes 9 and 10, and a 5-bit code type in byte 10. The enclosing constructor relies
	 * on this size and steps by 11 per discount.
	 */
	public static class Discount implements Serializable {
		private static final long serialVersionUID = 1L;

		private String discountCode;
		private int discountAmount;
		private short discountPercentage;
		private String discountCodeType;

		private Discount(int startIndex, byte[] data) {
			discountCode = ByteUtils.byteArrayToString(data, startIndex, 5);
			// Builds the amount big-endian from bytes 5 to 8, masking each with 0xff so negative
			// bytes do not sign-extend. For example, 00 00 01 F4 gives 500, and a first byte of
			// 0x80 or above yields a negative int.
			int abs = data[startIndex+5] & 0xff;
			abs <<= 8;
			abs |= data[startIndex+6] & 0xff;
			abs <<= 8;
			abs |= data[startIndex+7] & 0xff;
			abs <<= 8;
			abs |= data[startIndex+8] & 0xff;
			discountAmount = abs;
			// Percentage is 10 bits: all of byte 9 shifted left 2, plus the top two bits of byte
			// 10. For example, 0x19 and 0x40 give 25<<2 | 1 = 101, and the range is 0 to 1023.
			abs = data[startIndex+9] & 0xff;
			abs <<= 2;
			abs |= (data[startIndex+10] & 0xc0) >> 6;
			discountPercentage = (short) abs;
			// Bits 5 to 1 of byte 10 (mask 0x3e) give a value from 0 to 31, which is passed to
			// ByteUtils.byteToString. Bit 0 of that byte is not read.
			discountCodeType = ByteUtils.byteToString((byte)((data[startIndex+10] & 0x3e) >>> 1));
		}

		/**
		 * @return the discountAmount
		 */
		public int getDiscountAmount() {
			return discountAmount;
		}


		/**
		 * @return the discountCode
		 */
		public String getDiscountCode() {
			return discountCode;
		}


		/**
		 * @return the discountCodeType
		 */
		public String getDiscountCodeType() {
			return discountCodeType;
		}


		/**
		 * @return the discountPercentage
		 */
		public short getDiscountPercentage() {
			return discountPercentage;
		}


		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Discount [discountCode=0x");
			builder.append(discountCode);
			builder.append(", discountAmount=");
			builder.append(discountAmount);
			builder.append(", discountPercentage=");
			builder.append(discountPercentage);
			builder.append(", discountCodeType=");
			builder.append(discountCodeType);
			builder.append("]");
			return builder.toString();
		}
	}

	/**
	 * Interchange details. This is a variable length item, and vastly depends on the field lengths of the LOC1s.
	 */
	public static class Interchange implements Serializable{
		private static final long serialVersionUID = 1L;

		private LOC1 exit = null;
		private LOC1 entry = null;
		private byte permittedTime;
		/**
		 * Total bytes this entry occupies, read by the Type24 constructor to find the next
		 * interchange. It is not included in toString.
		 */
		private int byteLength;

		/**
		 * The exit LOC1 starts at startIndex and the entry LOC1 follows it directly. The single
		 * byte after both holds permittedTime in its top six bits. For example, with LOC1s of 4
		 * and 5 bytes at index 100, entry starts at 104, permittedTime comes from byte 109, and
		 * byteLength is 10.
		 */
		private Interchange(int startIndex, byte[] data) {
			int chk;
			exit = new LOC1(startIndex, data);
			chk = exit.getFullLOC1().length;
			chk += startIndex;
			entry = new LOC1(chk, data);
			chk += entry.getFullLOC1().length;
			permittedTime = (byte) ((data[chk] & 0xfc) >>> 2);
			byteLength = chk + 1  - startIndex;
		}

		/**
		 * @return the Interchange entry LOC1
		 */
		public LOC1 getInterchangeEntry() {
			return entry;
		}

		/**
		 * @return the exit LOC1
		 */
		public LOC1 getInterchangeExit() {
			return exit;
		}
		/**
		 * @return the permittedTime
		 */
		public byte getPermittedInterchangeTime() {
			return permittedTime;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Interchange [exit=");
			builder.append(exit);
			builder.append(", entry=");
			builder.append(entry);
			builder.append(", permittedTime=");
			builder.append(permittedTime);
			builder.append("]");
			return builder.toString();
		}
	}

	/**
	 * A transfer, which as a function of stage, is 0 or more SVs. This is constant
	 * in length.
	 */
	public static class Transfer implements Serializable {
		private static final long serialVersionUID = 1L;

		private short entitlementType;
		private short numTransfers;
		private byte extendedValidityPeriod;

		/**
		 * Always reads exactly 3 bytes, matching the enclosing constructor's step of 3. Byte 0 is
		 * the entitlement type. The count is 9 bits: byte 1 shifted left 1 plus the top bit of
		 * byte 2. The low six bits of byte 2 are the extended validity period.
		 */
		private Transfer(int startIndex, byte[] data) {
			int index = startIndex;
			entitlementType = ByteUtils.b2s(data[index++]);
			// For example, byte 1 = 0x02 and byte 2 = 0x85 give a count of 4 | 1 = 5 and an
			// extended validity period of 5. The maximum count of 511 fits in a short.
			short nTransfers = (short)((data[index++] & 0xff) << 1);
			nTransfers |= ((data[index] & 0x80) >>> 7) & 0xff;
			numTransfers = nTransfers;
			extendedValidityPeriod = (byte) (data[index] & 0x3f);
		}

		/**
		 * @return the entitlementType
		 */
		public short getEntitlementType() {
			return entitlementType;
		}

		/**
		 * @return the extendedValidityPeriod
		 */
		public byte getExtendedValidityPeriod() {
			return extendedValidityPeriod;
		}

		/**
		 * @return the numTransfers
		 */
		public int getNumTransfers() {
			return numTransfers;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Transfer [entitlementType=");
			builder.append(entitlementType);
			builder.append(", numTransfers=");
			builder.append(numTransfers);
			builder.append(", extendedValidityPeriod=");
			builder.append(extendedValidityPeriod);
			builder.append("]");
			return builder.toString();
		}
	}

	public static class Restriction implements Serializable {
		private static final long serialVersionUID = 1L;

		private String operatorApplicability;
		private LOC1 locationApplicability;
		private byte timeBandFlag;
		private short startTime;
		private short endTime;
		private boolean onArrive = false;
		private boolean isValidInTimeBand = false;
		private int byteLength;

		/**
		 * Layout is a 2-byte operator string, a LOC1, then three bytes packing a 2-bit flag and
		 * two 11-bit times, then one flag byte. byteLength is therefore 2 plus the LOC1 length
		 * plus 4.
		 */
		private Restriction(int startIndex, byte[] data) {
			int index = startIndex;
			int chk;
			operatorApplicability = ByteUtils.byteArrayToString(data, index, 2);
			index += 2;
			locationApplicability = new LOC1(index, data);
			index += locationApplicability.getFullLOC1().length;
			chk = data[index++] & 0xff;
			// The top two bits are the time-band flag, and the low six bits become bits 10 to 5 of
			// startTime. For example, 0x81 gives flag 2 and a startTime so far of 32.
			timeBandFlag = (byte) (chk >>> 6);
			startTime = (short)((chk & 0x3f) << 5);
			// This byte is sign-extended because it is not masked with 0xff, but only masks 0xf8
			// and 0x07 are applied, so just its own bits reach the result. Continuing the example,
			// 0xE3 adds 28 to give startTime 60 and sets endTime's high part to 768.
			chk = data[index++];
			startTime |= ((chk & 0xf8) >>> 3);
			endTime = (short)((chk & 0x07) << 8);
			// Continuing the example, a third byte of 0x20 completes endTime as 800.
			chk = data[index++];
			endTime |= chk & 0xff;
			// index is only advanced in the next test, so both flags come from the same byte: 0x80
			// sets onArrive and 0x40 sets isValidInTimeBand.
			if((data[index] & 0x80) == 0x80)
				this.onArrive = true;
			if((data[index++] & 0x40) == 0x40)
				this.isValidInTimeBand = true;
			byteLength = index - startIndex;
		}

		/**
		 * @return the endTime
		 */
		public short getEndTime() {
			return endTime;
		}

		/**
		 * @return the locationApplicability
		 */
		public LOC1 getLocationApplicability() {
			return locationApplicability;
		}

		/**
		 * @return the operatorApplicability
		 */
		public String getOperatorApplicability() {
			return operatorApplicability;
		}

		/**
		 * @return the startTime
		 */
		public short getStartTime() {
			return startTime;
		}

		/**
		 * @return the timeBandFlag
		 */
		public byte getTimeBandFlag() {
			return timeBandFlag;
		}

		/**
		 * @return the onArrive
		 */
		public boolean isOnArrive() {
			return onArrive;
		}

		/**
		 * @return the isValidInTimeBand
		 */
		public boolean isValidInTimeBand() {
			return isValidInTimeBand;
		}
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Restriction [operatorApplicability=");
			builder.append(operatorApplicability);
			builder.append(", locationApplicability=");
			builder.append(locationApplicability);
			builder.append(", timeBandFlag=");
			builder.append(timeBandFlag);
			builder.append(", startTime=");
			builder.append(startTime);
			builder.append(", endTime=");
			builder.append(endTime);
			builder.append(", onArrive=");
			builder.append(onArrive);
			builder.append(", isValidInTimeBand=");
			builder.append(isValidInTimeBand);
			builder.append("]");
			return builder.toString();
		}
	}

	/**
	 * A vehicle restriction,  which as a function of stage, is 0 or more SVs.
	 * This is a variable length group field, as a survey.
	 */
	public static class VehicleRestriction implements Serializable {
		private static final long serialVersionUID = 1L;

		private LOC1 departureLocation = null;
		private String serviceID = null;
		private short vehicleDepartureTime;
		private boolean isRestriction = false;
		private int byteLength;

		/**
		 * Layout is a LOC1, a 6-byte service ID, then two bytes packing an 11-bit departure time
		 * and a restriction flag. byteLength is the LOC1 length plus 8.
		 */
		private VehicleRestriction(int startIndex, byte[] data) {
			int index = startIndex;
			byte chk;
			departureLocation = new LOC1(index, data);
			index += departureLocation.getFullLOC1().length;
			serviceID = ByteUtils.byteArrayToString(data, index, 6);
			index += 6;
			// The whole first byte forms bits 10 to 3, and the top three bits of the next byte
			// fill bits 2 to 0. For example, 0x1F and 0xA0 give 248 | 5 = 253.
			vehicleDepartureTime = (short)((data[index++] & 0xff) << 3);
			chk = data[index++];
			vehicleDepartureTime |= ((chk & 0xe0) >>> 5) & 0xff;
			// The flag is bit 4 of the second byte, as numbered by ByteUtils.isBitSet. The rest of
			// that byte is not read.
			if(ByteUtils.isBitSet(chk, 4))
				this.isRestriction = true;
			byteLength = index - startIndex;
		}
		/**
		 * @return the departureLocation
		 */
		public LOC1 getDepartureLocation() {
			return departureLocation;
		}

		/**
		 * @return the serviceID
		 */
		public String getServiceID() {
			return serviceID;
		}

		/**
		 * @return the vehicleDepartureTime
		 */
		public short getVehicleDepartureTime() {
			return vehicleDepartureTime;
		}

		/**
		 * @return the isRestriction
		 */
		public boolean isRestriction() {
			return isRestriction;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("VehicleRestriction [departureLocation=");
			builder.append(departureLocation);
			builder.append(", serviceID=0x");
			builder.append(serviceID);
			builder.append(", vehicleDepartureTime=");
			builder.append(vehicleDepartureTime);
			builder.append(", isRestriction=");
			builder.append(isRestriction);
			builder.append("]");
			return builder.toString();
		}
	}

	/**
	 * A routing pt, which as a function of stage, is 0 or more SVs.
	 * This is variable in length.
	 */
	public static class RoutingPoint implements Serializable {
		private static final long serialVersionUID = 1L;

		private LOC1 routingLocation = null;
		private String viaNotVia;
		private int byteLength;

		/**
		 * A LOC1 followed by one byte whose top two bits give viaNotVia. byteLength is the LOC1
		 * length plus 1.
		 */
		private RoutingPoint(int startIndex, byte[] data) {
			routingLocation = new LOC1(startIndex, data);
			int chk = startIndex;
			chk += routingLocation.getFullLOC1().length;
			viaNotVia = ByteUtils.byteToString((byte) ((data[chk] & 0xC0) >> 6));
			byteLength = chk + 1 - startIndex;
		}

		/**
		 * @return the routingLocation
		 */
		public LOC1 getRoutingLocation() {
			return routingLocation;
		}

		/**
		 * @return the viaNotVia
		 */
		public String getViaNotVia() {
			return viaNotVia;
		}
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("RoutingPoint [routingLocation=");
			builder.append(routingLocation);
			builder.append(", viaNotVia=");
			builder.append(viaNotVia);
			builder.append("]");
			return builder.toString();
		}
	}

	public static class PaxDetails implements Serializable {
		private static final long serialVersionUID = 1L;

		private String name = "";
		private ITSOCodeResolver.Gender gender;

		/**
		 * Reads a fixed 21 bytes. The first 20 bytes are decoded with the platform default charset
		 * and trimmed. The top two bits of byte 20 index Gender.values(), so the index is 0 to 3,
		 * and one past the last constant would throw ArrayIndexOutOfBoundsException.
		 */
		private PaxDetails(int startIndex, byte[] data) {
			name = new String(data, startIndex, 20);
			name = name.trim();
			gender = ITSOCodeResolver.Gender.values()[(data[startIndex + 20] & 0xc0) >>> 6];
		}

		/**
		 * @return the gender
		 */
		public ITSOCodeResolver.Gender getGender() {
			return gender;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("PaxDetails [name=");
			builder.append(name);
			builder.append(", gender=");
			builder.append(gender);
			builder.append("]");
			return builder.toString();
		}
	}

	private short removeDate;
	private int productRetailer;
	//0. Contains follow on
	//1. Contains duplicate
	//2. Contains replacement
	//3. Contains unfulfilled warrant
	//4. Contains carnet
	//5. Is test ticket
	//6. Contains detailed pax info
	//7. Reservation mandatory
	//8. Companion permitted
	//9. Auto-renew enabled
	private int flags;

	private byte productTypeEncoding;
	private String ticketNum;
	/**
	 * Each group count bounds one loop in the constructor. Associated IPEs, discounts, supplements
	 * and transfer types are 2-bit fields (0 to 3). Interchanges, restriction time bands,
	 * vehicle-specific restrictions and routing points are 3-bit fields (0 to 7).
	 */
	private byte numAssociatedIPEs;
	private byte numDiscounts;
	private byte numSupplements;
	private byte numTransferTypes;
	private byte numInterchanges;
	private byte numRestrictionTimeBands;
	private byte numVehicleSpecificRestrictions;
	private byte numRoutingPoints;
	private ITSOCodeResolver.AccomodationClassCode classCode;
	private byte autoRenewTimeAfterExpiry;
	private short numJourneysSold;
	private short outPeriodValidity;
	private short rtnPeriodValidity;
	private String operatorSpecificity;
	private String faresTypeOfTicket;
	private short numAdults;
	private short numChildren;
	private short numConcession;
	private String idDocRef;

	/** Above is constant, everything below here is variable length.
	 * So this approach: Just parse the subPart, and manually calculate the offsets.
	 */
	private LOC1 origin;
	private LOC1 destination;
	private LOC1 altOrigin;
	private LOC1 altDestination;
	private String routeCode;
	private Calendar outPortionValidFrom;
	private Calendar rtnPortionValidFrom;
	private String restrictionCode;
	private DayOfWeek daysTravelPermitted;
	private DayOfWeek daysRestrictionApplies;
	private Amount amountPaid;
	private LOC1 vendorLocation;

	//Survey style group items. All come after the LOC1s.
	private short[] associatedIPEs;
	private Discount[] discounts;
	private String[] supplements;
	private Interchange[] interchanges;
	private Transfer[] transfers;
	private Restriction[] restrictions;
	private VehicleRestriction[] vehicleRestrictions;
	private RoutingPoint[] routingPoints;

	/**
	 * Optional fields.
	 */
	private PaxDetails paxDetails;

	/**
	 * Offsets are relative to the start of subPart, and index moves strictly forward. After
	 * parsing, index points at the first byte after the passenger details, or after the routing
	 * points when no details are present.
	 */
	Type24(IPEDirEntry dir, byte[] subPart, int baseIndex) {
		super(dir, subPart, 0);

		int index = 2; //Start after bitmap
		removeDate = ByteUtils.b2s(subPart[index++]);
		// 16-bit big-endian value; for example, 0x01 0x2C gives 300.
		productRetailer = (subPart[index++] & 0xff) << 8;
		productRetailer |= subPart[index++] & 0xff;
		// index is advanced only when productTypeEncoding is read, so one byte is split: its high
		// nibble ends flags and its low nibble is the product type. For example, 0xA5 then 0x3C
		// gives flags 0xA53 and type 0xC.
		flags = (subPart[index++] & 0xff) << 4;
		flags |= (subPart[index] & 0xf0) >>> 4;
		productTypeEncoding = (byte) (subPart[index++] & 0x0f);
		ticketNum = ByteUtils.byteArrayToString(subPart, index, 4);
		index += 4;
		// One byte packs four 2-bit counts from the high bits down. For example, 0xE4 (11 10 01
		// 00) gives 3 associated IPEs, 2 discounts, 1 supplement and 0 transfer types.
		int chk = subPart[index++] & 0xff;
		numAssociatedIPEs = (byte) ((chk  & 0xc0) >>> 6);
		numDiscounts = (byte) ((chk & 0x30) >>> 4);
		numSupplements = (byte) ((chk & 0x0c) >>> 2);
		numTransferTypes = (byte) (chk & 0x03);
		chk = subPart[index++] & 0xff;
		// Interchanges take bits 7 to 5 and time bands take bits 4 to 2. The low two bits become
		// the top of the 3-bit vehicle-restriction count, and its last bit is the top bit of the
		// next byte. For example, 0x2B then 0x80 gives 1, 2 and 7.
		numInterchanges = (byte) ((chk & 0xe0) >>> 5);
		numRestrictionTimeBands = (byte) ((chk & 0x1c) >>>  2);
		numVehicleSpecificRestrictions = (byte) ((chk & 0x03) << 1);
		chk = subPart[index++] & 0xff;
		numVehicleSpecificRestrictions |= (((chk & 0x80) >>> 7) & 0xff);
		numRoutingPoints = (byte) ((chk & 0x70) >>> 4);
		chk &= 0x0e; //Mask upper reserved bit and LSB of chk
		chk >>= 1;
		// The index is 0 to 7 after the shift. A value past the enum's last constant throws
		// ArrayIndexOutOfBoundsException.
		classCode = ITSOCodeResolver.AccomodationClassCode.values()[chk];
		// index has already moved past this byte, so index - 1 re-reads it. Its lowest bit becomes
		// bit 5 of the 6-bit auto-renew time.
		autoRenewTimeAfterExpiry = (byte) ((subPart[index - 1] & 0x01) << 5);
		chk = subPart[index++] & 0xff;
		// The next three fields each take the leftover low bits of one byte as high bits,
		// completed from the following byte. For example, with a previous LSB of 1, the byte 0x4B
		// gives auto-renew 32 | 9 = 41 and starts numJourneysSold at 192.
		autoRenewTimeAfterExpiry |= ((chk & 0xf8) >>> 3) & 0xff;
		numJourneysSold = (short) ((chk & 0x07) << 6);
		chk = subPart[index++] & 0xff;
		// Continuing the example, 0xF9 completes numJourneysSold as 192 | 62 = 254 and starts
		// outPeriodValidity at 128. The byte 0x0B then gives 133 and starts rtnPeriodValidity at
		// 256, and 0x10 finishes it at 272. Each of these three fields is 9 bits.
		numJourneysSold |= ((chk & 0xfc) >>> 2) & 0xff;
		outPeriodValidity = (short) ((chk & 0x03) << 7);
		chk = subPart[index++] & 0xff;
		outPeriodValidity |= ((chk & 0xfe) >>> 1) & 0xff;
		rtnPeriodValidity = (short) ((chk & 0x01) << 8);
		chk = subPart[index++] & 0xff;
		rtnPeriodValidity |= chk & 0xff;

		operatorSpecificity = ByteUtils.byteArrayToString(subPart, index, 2);
		index += 2;
		faresTypeOfTicket = ByteUtils.byteArrayToString(subPart, index, 3);
		index += 3;
		numAdults = ByteUtils.b2s(subPart[index++]);
		numChildren = ByteUtils.b2s(subPart[index++]);
		numConcession = ByteUtils.b2s(subPart[index++]);

		idDocRef = ByteUtils.byteArrayToString(subPart, index, 4);
		index += 4;
		// The four LOC1s are packed back to back with variable lengths. Each start depends on
		// getFullLOC1().length of the one before, so reordering them shifts every later offset.
		origin = new LOC1(index, subPart);
		index += origin.getFullLOC1().length;
		destination = new LOC1(index, subPart);
		index += destination.getFullLOC1().length;
		altOrigin = new LOC1(index, subPart);
		index += altOrigin.getFullLOC1().length;
		altDestination = new LOC1(index, subPart);
		index += altDestination.getFullLOC1().length;
		routeCode = ByteUtils.byteArrayToString(subPart, index, 5);
		index += 5;
		outPortionValidFrom = CalendarUtils.byteArrayToDTS(subPart, index);
		index += 3; //dts is 3 bytes
		rtnPortionValidFrom = CalendarUtils.byteArrayToDTS(subPart, index);
		index += 3; //dts is 3 bytes
		restrictionCode = ByteUtils.byteArrayToString(subPart, index, 2);
		index +=  2;
		daysTravelPermitted = new DayOfWeek(ByteUtils.b2s(subPart[index]));
		++index;
		daysRestrictionApplies = new DayOfWeek(ByteUtils.b2s(subPart[index]));
		++index;
		// The high nibble is the payment method and the low nibble is the currency code, each from
		// 0 to 15.
		chk = subPart[index++] & 0xff;
		short pmtMethod = (byte) ((chk  & 0xf0) >>> 4);
		short ccyCode = (byte) (chk & 0x0f);
		// Same 4-byte big-endian build as Discount, so a leading byte of 0x80 or more gives a
		// negative amount.
		int abs = subPart[index++] & 0xff;
		abs <<= 8;
		abs |= subPart[index++] & 0xff;
		abs <<= 8;
		abs |= subPart[index++] & 0xff;
		abs <<= 8;
		abs |= subPart[index++] & 0xff;
		amountPaid = new Amount((byte)ccyCode, (short)0, (byte)pmtMethod, abs);
		// The vendor LOC1 is the last non-group field, so its length decides where the groups
		// begin.
		vendorLocation = new LOC1(index, subPart);
		index += vendorLocation.getFullLOC1().length;

		//Now the "survey style" group items.
		associatedIPEs = new short[numAssociatedIPEs];
		for(int i = 0; i < numAssociatedIPEs; i++, index++)
			associatedIPEs[i] = ByteUtils.b2s(subPart[index]);
		discounts = new Discount[numDiscounts];
		for(int i = 0; i < numDiscounts; i++) {
			discounts[i] = new Discount(index, subPart);
			index += 11;
		}
		supplements = new String[numSupplements];
		for(int i = 0; i < numSupplements; i++) {
			// Each supplement is 3 bytes decoded with the platform default charset and trimmed.
			supplements[i] = new String(subPart, index, 3);
			supplements[i] = supplements[i].trim();
			index += 3;
		}
		interchanges = new Interchange[numInterchanges];
		for(int i = 0; i < numInterchanges; i++) {
			interchanges[i] = new Interchange(index, subPart);
			// Variable-length groups advance by the byteLength that each entry measured during its
			// own parse.
			index += interchanges[i].byteLength;
		}
		transfers = new Transfer[numTransferTypes];
		for(int i = 0; i < numTransferTypes; i++) {
			transfers[i] = new Transfer(index, subPart);
			index += 3;
		}
		restrictions = new Restriction[numRestrictionTimeBands];
		for(int i = 0; i < numRestrictionTimeBands; i++) {
			restrictions[i] = new Restriction(index, subPart);
			index += restrictions[i].byteLength;
		}
		vehicleRestrictions = new VehicleRestriction[numVehicleSpecificRestrictions];
		for(int i = 0; i < numVehicleSpecificRestrictions; i++) {
			vehicleRestrictions[i] = new VehicleRestriction(index, subPart);
			index += vehicleRestrictions[i].byteLength;
		}
		routingPoints = new RoutingPoint[numRoutingPoints];
		for(int i = 0; i < numRoutingPoints; i++) {
			routingPoints[i] = new RoutingPoint(index, subPart);
			index += routingPoints[i].byteLength;
		}

		//Now check the optional bits. Only want pax details
		if(isPaxDetailPresent()) {
			// Read only when bit 1 of the header bitmap is set; otherwise paxDetails stays null.
			// The step of 21 matches the fixed size that PaxDetails reads.
			paxDetails = new PaxDetails(index, subPart);
			index += 21;
		}
		// Receives the offset after everything parsed above, so a miscounted length anywhere
		// earlier shifts where identifiers are read.
		parseIdentifiers(subPart, index);
	}

	/**
	 * @return the flags
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * @return the productRetailer
	 */
	public int getProductRetailer() {
		return productRetailer;
	}

	/**
	 * @return the productTypeEncoding
	 */
	public byte getProductTypeEncoding() {
		return productTypeEncoding;
	}

	/**
	 * @return the removeDate
	 */
	public short getRemoveDate() {
		return removeDate;
	}

	@Override
	public VRType24 getNewestVR() {
		// Narrows the inherited result by cast, which throws ClassCastException if the stored
		// record is not a VRType24.
		return (VRType24) super.getNewestVR();
	}

	/**
	 * @return the altDestination
	 */
	public LOC1 getAltDestination() {
		return altDestination;
	}

	/**
	 * @return the altOrigin
	 */
	public LOC1 getAltOrigin() {
		return altOrigin;
	}

	/**
	 * @return the amountPaid
	 */
	public Amount getAmountPaid() {
		return amountPaid;
	}

	/**
	 * @return the associatedIPEs
	 */
	public short[] getAssociatedIPEs() {
		// Returns a copy so callers cannot change the stored array. For object arrays the copy is
		// shallow, but the nested entry classes have no setters.
		return associatedIPEs.clone();
	}

	/**
	 * @return the autoRenewTimeAfterExpiry
	 */
	public byte getAutoRenewTimeAfterExpiry() {
		return autoRenewTimeAfterExpiry;
	}

	/**
	 * @return the classCode
	 */
	public ITSOCodeResolver.AccomodationClassCode getClassCode() {
		return classCode;
	}

	/**
	 * @return the destination
	 */
	public LOC1 getDestination() {
		return destination;
	}

	/**
	 * @return the discounts
	 */
	public Discount[] getDiscounts() {
		return discounts.clone();
	}

	/**
	 * @return the faresTypeOfTicket
	 */
	public String getFaresTypeOfTicket() {
		return faresTypeOfTicket;
	}

	/**
	 * @return the idDocRef
	 */
	public String getIdDocRef() {
		return idDocRef;
	}

	/**
	 * @return the interchanges
	 */
	public Interchange[] getInterchanges() {
		return interchanges.clone();
	}

	/**
	 * @return the numAdults
	 */
	public short getNumAdults() {
		return numAdults;
	}

	/**
	 * @return the numAssociatedIPEs
	 */
	public byte getNumAssociatedIPEs() {
		return numAssociatedIPEs;
	}

	/**
	 * @return the numChildren
	 */
	public short getNumChildren() {
		return numChildren;
	}

	/**
	 * @return the numConcession
	 */
	public short getNumConcession() {
		return numConcession;
	}

	/**
	 * @return the numDiscounts
	 */
	public byte getNumDiscounts() {
		return numDiscounts;
	}

	/**
	 * @return the numInterchanges
	 */
	public byte getNumInterchanges() {
		return numInterchanges;
	}

	/**
	 * @return the numJourneysSold
	 */
	public short getNumJourneysSold() {
		return numJourneysSold;
	}

	/**
	 * @return the numRestrictionTimeBands
	 */
	public byte getNumRestrictionTimeBands() {
		return numRestrictionTimeBands;
	}

	/**
	 * @return the numRoutingPoints
	 */
	public byte getNumRoutingPoints() {
		return numRoutingPoints;
	}

	/**
	 * @return the numSupplements
	 */
	public byte getNumSupplements() {
		return numSupplements;
	}

	/**
	 * @return the numTransferTypes
	 */
	public byte getNumTransferTypes() {
		return numTransferTypes;
	}

	/**
	 * @return the numVehicleSpecificRestrictions
	 */
	public byte getNumVehicleSpecificRestrictions() {
		return numVehicleSpecificRestrictions;
	}

	/**
	 * @return the operatorSpecificity
	 */
	public String getOperatorSpecificity() {
		return operatorSpecificity;
	}

	/**
	 * @return the origin
	 */
	public LOC1 getOrigin() {
		return origin;
	}

	/**
	 * @return the outPeriodValidity
	 */
	public short getOutPeriodValidity() {
		return outPeriodValidity;
	}

	/**
	 * @return the outPortionValidFrom
	 */
	public Calendar getOutPortionValidFrom() {
		return outPortionValidFrom;
	}

	/**
	 * @return the paxDetails
	 */
	public PaxDetails getPaxDetails() {
		return paxDetails;
	}

	/**
	 * @return the daysRestrictionApplies
	 */
	public DayOfWeek getDaysRestrictionApplies() {
		return daysRestrictionApplies;
	}

	/**
	 * @return the daysTravelPermitted
	 */
	public DayOfWeek getDaysTravelPermitted() {
		return daysTravelPermitted;
	}

	/**
	 * @return the restrictionCode
	 */
	public String getRestrictionCode() {
		return restrictionCode;
	}

	/**
	 * @return the restrictions
	 */
	public Restriction[] getRestrictions() {
		return restrictions.clone();
	}

	/**
	 * @return the routeCode
	 */
	public String getRouteCode() {
		return routeCode;
	}

	/**
	 * @return the routingPoints
	 */
	public RoutingPoint[] getRoutingPoints() {
		return routingPoints.clone();
	}

	/**
	 * @return the rtnPeriodValidity
	 */
	public short getRtnPeriodValidity() {
		return rtnPeriodValidity;
	}

	/**
	 * @return the rtnPortionValidFrom
	 */
	public Calendar getRtnPortionValidFrom() {
		return rtnPortionValidFrom;
	}

	/**
	 * @return the supplements
	 */
	public String[] getSupplements() {
		return supplements.clone();
	}

	/**
	 * @return the ticketNum
	 */
	public String getTicketNum() {
		return ticketNum;
	}

	/**
	 * @return the transfers
	 */
	public Transfer[] getTransfers() {
		return transfers.clone();
	}

	/**
	 * @return the vehicleRestrictions
	 */
	public VehicleRestriction[] getVehicleRestrictions() {
		return vehicleRestrictions.clone();
	}

	/**
	 * @return the vendorLocation
	 */
	public LOC1 getVendorLocation() {
		return vendorLocation;
	}

	/**
	 * @return the yesno
	 */
	public boolean getContainsCarnet() {
		// Each flag getter tests one bit of the 12-bit flags value, at positions matching the
		// numbered list above that field.
		return ByteUtils.isBitSet(flags, 4);
	}
	/**
	 * @return the yesno
	 */
	public boolean getContainsDuplicate() {
		return ByteUtils.isBitSet(flags, 1);
	}

	/**
	 * @return the yesno
	 */
	public boolean getContainsFollowOn() {
		return ByteUtils.isBitSet(flags, 0);
	}

	/**
	 * @return the yesno
	 */
	public boolean getContainsPassengerDetails() {
		// This reads flags bit 6, which is separate from the header-bitmap bit that
		// isPaxDetailPresent tests. The constructor decides whether to parse PaxDetails only from
		// the bitmap.
		return ByteUtils.isBitSet(flags, 6);
	}

	public boolean getContainsReplacement() {
		return ByteUtils.isBitSet(flags, 2);
	}

	public boolean getContainsUnfufilledWarrant() {
		return ByteUtils.isBitSet(flags, 3);
	}
	/**
	 * @return the yesno
	 */
	public boolean isAutoRenewEnabled() {
		return ByteUtils.isBitSet(flags, 9);
	}

	public boolean isCompanionPermitted() {
		return ByteUtils.isBitSet(flags, 8);
	}

	/**
	 * @return the yesno
	 */
	public boolean isReservationMandatory() {
		return ByteUtils.isBitSet(flags, 7);
	}

	public boolean isTestTicket() {
		return ByteUtils.isBitSet(flags, 5);
	}

	/**
	 * @return the paxDetailPresent
	 */
	public boolean isPaxDetailPresent() {
		// Tests bit 1 of the inherited header bitmap. The constructor and toString both use it to
		// decide whether PaxDetails exists.
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 1);
	}

	/**
	 * @return the numReservationsPresent
	 */
	public boolean isNumReservationsPresent() {
		// Tests bitmap bit 3. The constructor does not consult it.
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 3);
	}

	/**
	 * @return whether optional fields are present
	 */
	public boolean getAreOptionalFieldsPresent() {
		// Tests bitmap bit 2. The constructor does not consult it either.
		return ByteUtils.isBitSet(super.getHeader().getBitMap(), 2);
	}

	@Override
	public String toString() {
		// Extends the superclass text and then appends fields in parse order. The group arrays are
		// printed with Arrays.toString, which calls each entry's own toString.
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append(", removeDate=");
		builder.append(removeDate);
		builder.append(", productRetailer=");
		builder.append(productRetailer);
		builder.append(", containsFollowOn=");
		builder.append(getContainsFollowOn());
		builder.append(", containsDuplicate=");
		builder.append(getContainsDuplicate());
		builder.append(", containsReplacement=");
		builder.append(getContainsReplacement());
		builder.append(", containsUnfufilledWarrant=");
		builder.append(getContainsUnfufilledWarrant());
		builder.append(", containsCarnet=");
		builder.append(getContainsCarnet());
		builder.append(", isTestTicket=");
		builder.append(isTestTicket());
		builder.append(", containsPassengerDetails=");
		builder.append(getContainsPassengerDetails());
		builder.append(", isReservationMandatory=");
		builder.append(isReservationMandatory());
		builder.append(", isCompanionPermitted=");
		builder.append(isCompanionPermitted());
		builder.append(", isAutoRenewEnabled=");
		builder.append(isAutoRenewEnabled());
		builder.append(", productTypeEncoding=");
		builder.append(productTypeEncoding);
		builder.append(", ticketNum=");
		builder.append(ticketNum);
		builder.append(", classCode=");
		builder.append(classCode);
		builder.append(", AutoRenewAfterExpTime=");
		builder.append(autoRenewTimeAfterExpiry);
		builder.append(", numJourneysSold=");
		builder.append(numJourneysSold);
		builder.append(", outPeriodValidity=");
		builder.append(outPeriodValidity);
		builder.append(", rtnPeriodValidity=");
		builder.append(rtnPeriodValidity);
		builder.append(", operatorSpecificity=");
		builder.append(operatorSpecificity);
		builder.append(", faresTypeOfTicket=");
		builder.append(faresTypeOfTicket);
		builder.append(", adults=");
		builder.append(numAdults);
		builder.append(", children=");
		builder.append(numChildren);
		builder.append(", concession=");
		builder.append(numConcession);
		builder.append(", idDocRef=0x");
		builder.append(idDocRef);
		builder.append(", origin=");
		builder.append(origin);
		builder.append(", destination=");
		builder.append(destination);
		builder.append(", altOrigin=");
		builder.append(altOrigin);
		builder.append(", altDestination=");
		builder.append(altDestination);
		builder.append(", routeCode=0x");
		builder.append(routeCode);
		builder.append(", outPortionValidFrom=");
		builder.append(CalendarUtils.getRTDSFormattedDateWithTime(outPortionValidFrom));
		builder.append(", rtnPortionValidFrom=");
		builder.append(CalendarUtils.getRTDSFormattedDateWithTime(rtnPortionValidFrom));
		builder.append(", rstrnCode=0x");
		builder.append(restrictionCode);
		builder.append(", daysCanTravel=");
		builder.append(daysTravelPermitted);
		builder.append(", daysRstrnApplies=");
		builder.append(daysRestrictionApplies);
		builder.append(", amountPaid=");
		builder.append(amountPaid);
		builder.append(", vendorLocation=");
		builder.append(vendorLocation);

		builder.append(", associatedIPEs=");
		builder.append(Arrays.toString(associatedIPEs));
		builder.append(", discounts=");
		builder.append(Arrays.toString(discounts));
		builder.append(", supplements=");
		builder.append(Arrays.toString(supplements));
		builder.append(", interchanges=");
		builder.append(Arrays.toString(interchanges));
		builder.append(", transfers=");
		builder.append(Arrays.toString(transfers));
		builder.append(", restrictions=");
		builder.append(Arrays.toString(restrictions));
		builder.append(", vehicleRstrns=");
		builder.append(Arrays.toString(vehicleRestrictions));
		builder.append(", routingPoints=");
		builder.append(Arrays.toString(routingPoints));
		// The double negation equals isPaxDetailPresent(), so paxDetails is printed only when it
		// was parsed and is not null.
		if (!(!isPaxDetailPresent())) {
			builder.append(", paxDetails=");
			builder.append(paxDetails);
		}
		// iin, instanceID and seal are inherited fields, presumably filled by parseIdentifiers.
		// IIN is appended only when isIINPresent() returns true.
		if (!(!isIINPresent())) {
			builder.append(", IIN=");
			builder.append(iin);
		}
		builder.append(", instanceID=");
		builder.append(instanceID);
		builder.append(", seal=0x");
		builder.append(ByteUtils.byteArrayToString(seal));
		builder.append(", VRDGs=");
		builder.append(getVRDGs());
		builder.append("]");
		return builder.toString();
	}
}
