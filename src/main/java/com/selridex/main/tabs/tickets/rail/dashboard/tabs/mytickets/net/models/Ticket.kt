/*
 * Models one rail ticket as received from the tickets service: Gson fills the constructor
 * properties from hyphenated JSON keys, and computed properties turn the raw date strings and
 * order status into millisecond values and a TicketState for BaseTicket. The same object moves
 * between Android components as a Parcelable. writeToParcel flattens every property in constructor
 * order, and the nested Creator rebuilds a Ticket by reading those values back as positional
 * constructor arguments. Nested enums carry string resource ids for display labels, and create
 * builds a minimal ticket from an id, two dates, a type and a booking reference.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcel
import android.os.Parcelable
import com.avantiwestcoast.R
import com.selridex.app.model.TicketState
import date.DateFormatter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * readyToUseFrom and readyToUseTo are the only constructor parameters without defaults, so every
 * direct construction, including create, must supply them.
 */
data class Ticket(

	@field:SerializedName("id") override var id: String? = null,
	@field:SerializedName("booking-reference") override var bookingReference: String? = null,
	@field:SerializedName("order-status") override var orderStatus: String? = null,
	@field:SerializedName("order-id") override var orderId: String? = null,
	@field:SerializedName("trip-id") var tripId: Int? = null,
	@field:SerializedName("excess-flag") var isExcess: Boolean? = null,
	@field:SerializedName("excess-reference") var excessReference: String? = null,
	@field:SerializedName("origin-name") var originName: String? = null,
	@field:SerializedName("origin-print-name") var originPrintName: String? = null,
	@field:SerializedName("destination-name") var destinationName: String? = null,
	@field:SerializedName("destination-print-name") var destinationPrintName: String? = null,
	@field:SerializedName("origin-crs") var originCRS: String? = null,
	@field:SerializedName("destination-crs") var destinationCRS: String? = null,
	@field:SerializedName("fare-name") var fareName: String? = null,
	@field:SerializedName("fare-print-name") var farePrintName: String? = null,
	@field:SerializedName("ticket-portion") var ticketPortion: TicketPortion? = TicketPortion.SGL,
	@field:SerializedName("discount-print-name") var discountPrintName: String? = null,
	@field:SerializedName("route-print-summary") var routePrintSummary: String? = null,
	@field:SerializedName("route-summary") var routeSummary: String? = null,
	@field:SerializedName("discount-name") var discountName: String? = null,
	@field:SerializedName("restrictions") var restrictions: String? = null,
	@field:SerializedName("ready-to-use-from") var readyToUseFrom: String?,
	@field:SerializedName("ready-to-use-to") var readyToUseTo: String?,
	@field:SerializedName("valid-from") var validFrom: String? = null,
	@field:SerializedName("valid-to") var validTo: String? = null,
	@field:SerializedName("reservation") var reservation: String? = null,
	@field:SerializedName("price") var price: Int = 0,
	@field:SerializedName("purchased") var purchased: String? = null,
	@field:SerializedName("ticket-number") var ticketNumber: String? = null,
	@field:SerializedName("age-group") var ageGroup: AgeGroup = AgeGroup.UNKNOWN,
	@field:SerializedName("ticket-type") var ticketType: TicketType = TicketType.UNKNOWN,
	@field:SerializedName("qr-code") var barcodeData: String? = null,
	@field:SerializedName("legs") var legs: List<RestrictionLeg>? = null,
	@field:SerializedName("terms-and-conditions") var terms: List<String>? = null,
	@field:SerializedName("passenger") var passenger: Passenger? = null,
	@field:SerializedName("ticket-type-code")
	val ticketTypeCode: String? = null,
	@field:SerializedName("refund-status")
	@JsonAdapter(RefundStatus.Adapter::class) override var refundStatus: RefundStatus? =
		null

) : BaseTicket(), Parcelable {

	// Season tickets are compared by the end of their usable window and all other types by its
	// start.
	val comparisonDate: String?
		get() = if (ticketType == TicketType.SEASON) readyToUseTo else readyToUseFrom

	// Nothing is cached: the state is rebuilt on every read from the current readyToUseFrom,
	// readyToUseTo and orderStatus strings.
	override val state: TicketState
		get() {
			val readyToUseDate = DateFormatter.parseMillis(readyToUseFrom)
			val expiryDate = DateFormatter.parseMillis(readyToUseTo)
			// Maps the raw order-status text to a status value, which getTicketState combines with
			// the two timestamps.
			val ticketStatus = TicketUtils.getTicketStatus(orderStatus)

			return TicketUtils.getTicketState(readyToUseDate, expiryDate, ticketStatus)
		}

	// Like the other millis getters, this parses the string again on every access, and
	// DateFormatter.parseMillis decides what an absent string yields.
	override val purchasedOn: Long
		get() = DateFormatter.parseMillis(purchased)

	override val validFromMillis: Long
		get() = DateFormatter.parseMillis(validFrom)

	override val validToMillis: Long
		get() = DateFormatter.parseMillis(validTo)

	// For example, bookingReference "ABC123" with portion RTN gives "ABC123RTN", so the portions
	// of one booking get distinct ids; the string template renders a null part as the text null.
	override val uniqueId: String get() = "$bookingReference${ticketPortion?.name}"

	override val isSeason: Boolean
		get() = ticketType == TicketType.SEASON

	// Expiry is judged on readyToUseTo, the end of the usable window, not on validTo.
	override fun hasExpiredLessThanOr28DaysAgo(): Boolean =
		TicketUtils.hasExpiredLessThanOr28DaysAgo(DateFormatter.parseDateTime(this.readyToUseTo))

	// No file descriptors are written, so no content flags are reported.
	override fun describeContents() = 0

	// The write order is a contract with Creator.createFromParcel: a field added, removed or moved
	// here must change the same way there, or every later value is read into the wrong parameter.
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeString(this@Ticket.id)
			writeString(this@Ticket.bookingReference)
			writeString(this@Ticket.orderStatus)
			writeString(this@Ticket.orderId)

			// Parcel has no null int, so nullable primitives and enums get a presence marker
			// first: tripId 42 is written as 1 then 42, and a null tripId as a single 0.
			if (this@Ticket.tripId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(this@Ticket.tripId!!)
			}

			if (this@Ticket.isExcess == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The Boolean is stored as 1 or 0 and read back as readInt() != 0.
				writeInt(if (this@Ticket.isExcess!!) 1 else 0)
			}

			writeString(this@Ticket.excessReference)
			writeString(this@Ticket.originName)
			writeString(this@Ticket.originPrintName)
			writeString(this@Ticket.destinationName)
			writeString(this@Ticket.destinationPrintName)
			writeString(this@Ticket.originCRS)
			writeString(this@Ticket.destinationCRS)
			writeString(this@Ticket.fareName)
			writeString(this@Ticket.farePrintName)

			// Enums travel by name and are restored with valueOf, which throws if the name matches
			// no constant, so renaming a constant breaks reading parcels that hold the old name.
			if (this@Ticket.ticketPortion == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeString(this@Ticket.ticketPortion!!.name)
			}

			writeString(this@Ticket.discountPrintName)
			writeString(this@Ticket.routePrintSummary)
			writeString(this@Ticket.routeSummary)
			writeString(this@Ticket.discountName)
			writeString(this@Ticket.restrictions)
			writeString(this@Ticket.readyToUseFrom)
			writeString(this@Ticket.readyToUseTo)
			writeString(this@Ticket.validFrom)
			writeString(this@Ticket.validTo)
			writeString(this@Ticket.reservation)
			writeInt(this@Ticket.price)
			writeString(this@Ticket.purchased)
			writeString(this@Ticket.ticketNumber)
			// AgeGroup and TicketType are non-null, so they are written without a presence marker,
			// and the reader takes none.
			writeString(this@Ticket.ageGroup.name)
			writeString(this@Ticket.ticketType.name)
			writeString(this@Ticket.barcodeData)

			// Legs are written as a marker, a count, then each leg through its own writeToParcel;
			// the reader rebuilds exactly that many legs with RestrictionLeg.CREATOR.
			if (this@Ticket.legs == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(this@Ticket.legs!!.size)
				this@Ticket.legs!!.forEach {
					it.writeToParcel(this, flags)
				}
			}

			// Parcel encodes a null list itself, and createStringArrayList restores it as null, so
			// no marker is needed.
			writeStringList(this@Ticket.terms)
			// Parcel writes the class name first, so the reader needs a class loader that can find
			// Passenger.
			writeParcelable(this@Ticket.passenger, flags)
			writeString(this@Ticket.ticketTypeCode)

			if (this@Ticket.refundStatus == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeString(this@Ticket.refundStatus!!.name)
			}
		}
	}

	// Each constant holds the string resource id of its label, and the ageGroup property defaults
	// to UNKNOWN.
	enum class AgeGroup(val text: Int) {
		ADULT(R.string.tickets_type_adult),
		CHILD(R.string.tickets_type_child),
		UNKNOWN(R.string.ticket_status_invalid);

		companion object {
			/**
			 * Looks up the constant that has the same name as value, and falls back to UNKNOWN if
			 * the lookup throws.
			 */
			@JvmStatic
			fun init(value: AgeGroup): AgeGroup {
				return try {
					valueOf(value.name)
				} catch (e: Exception) {
					UNKNOWN
				}
			}
		}
	}

	enum class TicketType(val text: Int) {
		ADVANCE(R.string.tickets_type_advance),
		FLEXIBLE(R.string.tickets_type_flexible),
		SEASON(R.string.tickets_type_season),
		UNKNOWN(R.string.ticket_type_invalid);

		companion object {
			@JvmStatic
			fun init(value: TicketType): TicketType {
				return try {
					valueOf(value.name)
				} catch (e: Exception) {
					UNKNOWN
				}
			}
		}
	}

	// The portion name is part of uniqueId, so renaming a constant also changes the ids of
	// existing tickets.
	enum class TicketPortion(val text: Int) {

		SGL(R.string.ticket_details_portion_single),
		OUT(R.string.ticket_details_portion_out),
		S(R.string.ticket_details_portion_season),
		RTN(R.string.ticket_details_portion_rtn),
		UNKNOWN(R.string.ticket_portion_invalid);

		companion object {
			@JvmStatic
			fun init(value: TicketPortion): TicketPortion {
				return try {
					valueOf(value.name)
				} catch (e: Exception) {
					UNKNOWN
				}
			}
		}
	}

	companion object {

		const val DATE_SUFFIX = "T00:00:00Z"
		const val INVALID_DATE = "0001-01-01T00:00:00Z"

		/**
		 * Android finds the Parcelable creator through this static field, and JvmField exposes it
		 * without a getter.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<Ticket> = Creator()

		/**
		 * JvmOverloads generates Java overloads that drop the trailing defaulted parameters, so
		 * Java callers can pass only the id and the two dates.
		 */
		@JvmStatic
		@JvmOverloads
		fun create(id: String?, readyToUseFrom: String?, readyToUseTo: String?, ticketType: TicketType = TicketType.UNKNOWN, bookingReference: String? = null): Ticket {
			// Every other field keeps its constructor default, such as portion SGL, price 0 and a
			// null order status.
			return Ticket(id = id,
				bookingReference = bookingReference,
				readyToUseFrom = readyToUseFrom,
				readyToUseTo = readyToUseTo,
				ticketType = ticketType
			)
		}
	}

	class Creator : Parcelable.Creator<Ticket> {

		override fun createFromParcel(parcel: Parcel): Ticket {

			return with(parcel) {

					// Kotlin evaluates arguments left to right, so each read consumes the parcel
					// in the order writeToParcel wrote it, and each position must line up with the
					// constructor's parameter order.
					Ticket(
						readString(),
						readString(),
						readString(),
						readString(),
						if (readInt() == 0) null else readInt(),
						if (readInt() == 0) null else readInt() != 0,
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						if (readInt() == 0) null else TicketPortion.valueOf(readString()!!),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readString(),
						readInt(),
						readString(),
						readString(),
						AgeGroup.valueOf(readString()!!),
						TicketType.valueOf(readString()!!),
						readString(),
						if (readInt() == 0) null else readInt().let { count ->
							ArrayList<RestrictionLeg>(count).apply {
								// Legs are read straight from the shared parcel, so its position
								// moves past each leg before the terms are read.
								repeat(count) {
									add(RestrictionLeg.CREATOR.createFromParcel(parcel))
								}
							}
						},
						createStringArrayList(),
						readParcelable<Passenger>(Ticket::class.java.classLoader),
						readString(),
						if (readInt() == 0) null else RefundStatus.valueOf(readString()!!)
					)
			}

		}

		/**
		 * Supplies the typed array Android needs when it unparcels arrays of tickets.
		 */
		override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)
	}
}
