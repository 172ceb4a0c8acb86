package com.ixmeto.rtd.enabler.types.itso.valuerecords;

import com.ixmeto.rtd.enabler.types.itso.vrdg.VGX;
import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver;
import com.ixmeto.rtd.enabler.types.itso.LOC1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Class representation of a VGX3
 *
 */
public class VGX3 extends VGX
{
    private static final long serialVersionUID = 1L;
	
	private Calendar dtsLastValidation;
	private LOC1 locLastValidation = null;
	private String bookingRef;
	private Reservation[] reservations = null;

	/**
	 * @param numReservations
	 *        number of reservations
	 * @param offset
	 *        offset into the byte array where the value record starts
	 * @param data
	 *        the byte array
	 */
	protected VGX3(final int numReservations, final int offset, final byte[] data)
	{
		super(offset, data);

		// Start just past the bytes the VGX constructor consumed, which it records in recordSize.
		int localOffset = offset + recordSize;

		// The last-validation date-time takes 3 bytes.
		this.dtsLastValidation = CalendarUtils.byteArrayToDTS(data, localOffset);
		localOffset += 3;
		this.locLastValidation = new LOC1(localOffset, data);
		// LOC1 has a variable length, so advance by its encoded length rather than a fixed amount.
		localOffset += locLastValidation.getFullLOC1().length;
		// The booking reference is 8 bytes, decoded with the platform charset and trimmed of
		// padding.
		this.bookingRef = new String(data, localOffset, 8).trim();
		localOffset += 8;

		final List<Reservation> reservations = new ArrayList<Reservation>();
		// numReservations comes from the caller; zero or less gives an empty array and consumes no
		// bytes.
		for (int index = 0; index < numReservations; index++)
		{
			final Reservation res = new Reservation(localOffset, data);
			reservations.add(res);
			localOffset += res.length;
		}

		this.reservations = reservations.toArray(this.reservations = new Reservation[reservations.size()]);
		
		/*
		 *	Set the "start" length of this record. This doesn't include the padding which may exist between
		 *  this record and any following record. Rather the padding can be calculated by the caller calculating
		 *  the difference in offsets of this and any subsequent Value Record.
		 */
		recordSize = localOffset - offset;		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "VGX3 [" + super.toString() + "dtsLastValidation=" + CalendarUtils.getRTDSFormattedDateWithTime(dtsLastValidation)
				+ ", locLastValidation=" + locLastValidation + ", bookingRef=" + bookingRef + ", reservations="
				+ Arrays.toString(reservations) + "]";
	}

	/**
	 * @return the bookingRef
	 */
	public String getBookingRef()
	{
		return bookingRef;
	}

	/**
	 * @return the dtsLastValidation
	 */
	public Calendar getDtsLastValidation()
	{
		return dtsLastValidation;
	}

	/**
	 * @return the locLastValidation
	 */
	public LOC1 getLocLastValidation()
	{
		return locLastValidation;
	}

	/**
	 * @return the reservations
	 */
	public Reservation[] getReservations()
	{
		// Returns a copy of the array, so callers cannot replace entries, but the Reservation
		// objects are shared.
		return reservations.clone();
	}

	/**
	 * Class representation of a Reservation field
	 *
	 */
	public static class Reservation implements Serializable
	{
        private static final long serialVersionUID = 1L;
        
        private final Calendar dtsLegDeparture;
		private final String legServiceID;
		private final LOC1 legOrigin;
		private final LOC1 legDestination;
		private final String coach;
		private final String seatNum;
		private final String accomAttribute;
		private final ITSOCodeResolver.SeatPositionCode seatDirection;
		private final ITSOCodeResolver.BerthPosition berthPosition;
		private final byte reservationType;
		private final boolean cabinShared;

		/** Only needed for the parent class to know how much space this class has used. */
		final int length;

		/**
		 * Constructor
		 * 
		 * @param offset
		 *            offset where class should start in {@code data}
		 * @param data
		 *            the byte array to convert to an object
		 */
		protected Reservation(final int offset, final byte[] data)
		{
			// Layout: 3-byte DTS, 6-byte service ID, two LOC1s, 2-byte coach, 3-byte seat, 4-byte
			// attribute, one packed byte, one flag byte.
			this.dtsLegDeparture = CalendarUtils.byteArrayToDTS(data, offset);
			int localOffset = offset + 3;
			// Unlike bookingRef, these fixed-width strings are not trimmed, so any padding is
			// kept.
			this.legServiceID = new String(data, localOffset, 6);
			localOffset += 6;
			this.legOrigin = new LOC1(localOffset, data);
			localOffset += legOrigin.getFullLOC1().length;
			this.legDestination = new LOC1(localOffset, data);
			localOffset += legDestination.getFullLOC1().length;
			this.coach = new String(data, localOffset, 2);
			localOffset += 2;
			this.seatNum = new String(data, localOffset, 3);
			localOffset += 3;
			this.accomAttribute = new String(data, localOffset, 4);
			localOffset += 4;
			// The top two bits index the enum's constants in declaration order, so it must declare
			// at least four in wire order.
			this.seatDirection = ITSOCodeResolver.SeatPositionCode.values()[(data[localOffset] & 0xC0) >>> 6];
			// Bits 5-4 are used the same way, so BerthPosition also needs at least four constants.
			this.berthPosition = ITSOCodeResolver.BerthPosition.values()[(data[localOffset] & 0x30) >>> 4];
			// The post-increment moves to the flag byte; the low nibble stays a raw type code.
			this.reservationType = (byte) (data[localOffset++] & 0x0F);
			// Only bit 7 of the flag byte, as ByteUtils numbers it, is read; localOffset is not
			// advanced past it.
			this.cabinShared = ByteUtils.isBitSet(data[localOffset], 7);

			// The +1 counts the flag byte. Example: with two 5-byte LOC1s, length = 20 + 10 = 30.
			this.length = localOffset + 1 - offset;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String toString()
		{
			return "Reservation [dtsLegDeparture=" + CalendarUtils.getRTDSFormattedDateWithTime(dtsLegDeparture) + ", legServiceID=" + legServiceID
					+ ", legOrigin=" + legOrigin + ", legDestination=" + legDestination + ", coach=" + coach + ", seatNum=" + seatNum
					+ ", accomAttribute=" + accomAttribute + ", seatDirection=" + seatDirection + ", berthPosition=" + berthPosition
					+ ", reservationType=" + reservationType + ", cabinShared=" + cabinShared + "]";
		}

		/**
		 * @return the accomAttribute
		 */
		public String getAccomAttribute()
		{
			return accomAttribute;
		}

		/**
		 * @return the berthPosition
		 */
		public ITSOCodeResolver.BerthPosition getBerthPosition()
		{
			return berthPosition;
		}

		/**
		 * @return the coach
		 */
		public String getCoach()
		{
			return coach;
		}

		/**
		 * @return the dtsLegDeparture
		 */
		public Calendar getDtsLegDeparture()
		{
			return dtsLegDeparture;
		}

		/**
		 * @return the legDestination
		 */
		public LOC1 getLegDestination()
		{
			return legDestination;
		}

		/**
		 * @return the legOrigin
		 */
		public LOC1 getLegOrigin()
		{
			return legOrigin;
		}

		/**
		 * @return the legServiceID
		 */
		public String getLegServiceID()
		{
			return legServiceID;
		}

		/**
		 * @return the reservationType
		 */
		public byte getReservationType()
		{
			return reservationType;
		}

		/**
		 * @return the seatDirection
		 */
		public ITSOCodeResolver.SeatPositionCode getSeatDirection()
		{
			return seatDirection;
		}

		/**
		 * @return the seatNum
		 */
		public String getSeatNum()
		{
			return seatNum;
		}

		/**
		 * @return the cabinShared
		 */
		public boolean isCabinShared()
		{
			return cabinShared;
		}
	}
}
