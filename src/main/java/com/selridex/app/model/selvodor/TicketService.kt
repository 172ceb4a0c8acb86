/*
 * Holds one train service from a journey search: Gson-mapped JSON fields plus some view-only
 * state, passed between Android components through a hand-written Parcelable. Data arrives through
 * the constructor, and the init block then rewrites the view flags for the no-service row. The
 * computed properties and the fare-class checks read the fares, legs and times to drive display
 * and purchase decisions. writeToParcel and CREATOR.createFromParcel walk the same fields in the
 * same order, so adding, removing or reordering a field means changing both together. Both times
 * that are parsed as text go through the shared UTC formatter in the companion object.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.selridex.app.provider.model.FareClassType
import date.toCalendar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.google.gson.annotations.SerializedName as JsonKey
import app.timeutil.TimeUtils

@Suppress("RemoveExplicitSuperQualifier")
data class TicketService(
    @JsonKey("id")
    var id: String? = null,

    @JsonKey("excessStatus")
    var excessStatus: ExcessStatus = ExcessStatus.NONE,

    @JsonKey("departure-location")
    var departureLocation: String? = null,

    @JsonKey("arrival-location")
    var arrivalLocation: String? = null,

    @JsonKey("departure-time")
    var departureTime: String? = null,

    @JsonKey("arrival-time")
    var arrivalTime: String? = null,

    @JsonKey("duration")
    var duration: String? = null,

    @JsonKey("uid")
    var uid: String? = null,

    @JsonKey("enquiry-id")
    var enquiryId: String? = null,

    @JsonKey("cheapest-price")
    var cheapestPrice: Double = 0.0,

    @JsonKey("nectar-points")
    var nectarPoints: Int = 0,

    @JsonKey("service-state")
    var serviceState: Message? = null,

    @JsonKey("flags")
    var ticketFlags: MutableList<Flag>? = null,

    @JsonKey("messages")
    var message: Message? = null,

    @JsonKey("new-messages")
    var messageList: List<Message>? = null,

    @JsonKey("can-purchase-online")
    var canPurchaseOnline: Boolean = false,

    @JsonKey("changes")
    var changes: Int = 0,

    @JsonKey("additional-journey-information")
    var additionalInformation: List<AdditionalJourneyInformation>? = null,

    @JsonKey("is-service-disrupted")
    var isServiceDisrupted: Boolean = false,

    @JsonKey("warning")
    var isWarning: Boolean = false,

    @JsonKey("is-bus")
    var isBus: Boolean = false,


    @JsonKey("legs")
    var legs: List<Leg>? = null,


    @JsonKey("single-fares")
    var singleFares: Fares? = null,


    @JsonKey("return-fares")
    var returnFares: Fares? = null,

    @JsonKey("first-in-day")
    var isFirstInDay: Boolean = false,

    @JsonKey("last-in-day")
    var isLastInDay: Boolean = false,

    @JsonKey("cheapestPriceToShow")
    var cheapestPriceToShow: Double = 0.0,

    @JsonKey("departure-crs")
    var departureCRS: String? = null,

    @JsonKey("arrival-crs")
    var arrivalCRS: String? = null,

    @JsonKey("ticket-name")
    var ticketName: String? = null,

    @JsonKey("ticket-fare-type")
    var ticketFareType: String? = null,

    @JsonKey("ticket-usage")
    var ticketUsage: String? = null,

    @JsonKey("flexible-deeparture")
    var flexibleDeparture: Boolean = false,

    @JsonKey("valid-from")
    var validFrom: String? = null,

    @JsonKey("valid-to")
    var validTo: String? = null,

    @JsonKey("available-seats")
    var availableSeats: AvailableSeats? = null,

    @Transient
    var cheapestFares: List<Fare>? = null,

    @Transient
    var showServiceNotAvailable: Boolean = false,

    @Transient
    var showServiceNotMessage: String = "",

    @Transient
    var showOnView: Boolean = true,

    /** The stand-in row shown when no service runs on the chosen day, with its message. */
    @Transient
    var isShowAltAccommodation: Boolean = false,

    @Transient
    var altAccommodationDesc: String? = null

) : Parcelable {

    // Runs after every constructor call, including the data-class copy and createFromParcel, and
    // overwrites whatever show values were passed in. Neither isShowAltAccommodation nor
    // altAccommodationDesc is parcelled. A parcelled instance therefore arrives with the flag
    // false but keeps the rewritten values: showOnView false, showServiceNotAvailable true and the
    // description as the message.
    init {
        // The stand-in reads as its message alone: the card's "no trains" row, with no train card.
        if (isShowAltAccommodation) {
            showOnView = false
            showServiceNotAvailable = true
            // A null description becomes an empty string, because showServiceNotMessage is
            // non-null.
            showServiceNotMessage = altAccommodationDesc.orEmpty()
        }
    }

    // These three are declared in the body, not the constructor. They are left out of equals,
    // hashCode, toString and both copy functions, so a copy starts them at null. They are also not
    // written to the parcel.
    var notifications: List<ServiceNotification>? = null

    var ticketAvailability: TicketAvailability? = null
    var ticketAvailabilityInfo: String? = null

    // Single fares win whenever singleFares is non-null, even if their code is null, which then
    // gives "". Return fares are consulted only when singleFares itself is null, and "" is
    // returned when both are null.
    val restrictionCode: String
        get() = (singleFares ?: returnFares)?.restrictionCode ?: ""

    // True when at least one leg reports notices; a null or empty leg list gives false.
    private fun hasNreNotices(): Boolean {
        return legs?.any { it.hasNreNotices() } ?: false
    }

    // This no-argument overload calls the generated copy and replaces eight reference fields.
    // Lists are rebuilt from each element's own copy(), and both fares use deepCopy().
    // availableSeats and cheapestFares are passed on as the same references, and the body
    // properties restart at null.
    fun copy(): TicketService {
        return copy(
            serviceState = this@TicketService.serviceState?.copy(),
            ticketFlags = this@TicketService.ticketFlags?.map { it.copy() }?.toMutableList(),
            message = this@TicketService.message?.copy(),
            additionalInformation = this@TicketService.additionalInformation?.map { it.copy() }?.toMutableList(),
            legs = this@TicketService.legs?.map { it.copy() }?.toMutableList(),
            singleFares = this@TicketService.singleFares?.deepCopy(),
            returnFares = this@TicketService.returnFares?.deepCopy(),
            messageList = this@TicketService.messageList?.map { it.copy() }?.toMutableList()
        )
    }

    // Chooses departureTime, falling back to validFrom when departureTime is null, empty or the
    // year-one zero timestamp. For example, departureTime "" with validFrom set yields a calendar
    // from validFrom. If both are unusable, the result is null.
    val departureTimeCalendar: Calendar?
        get() {
            var date: String? = null
            if (departureTime != null) {
                date = departureTime

                if (departureTime == "" || departureTime == "0001-01-01T00:00:00Z") {
                    date = null
                }
                if (date == null) {
                    date = validFrom
                }
            } else date = validFrom


            return date?.let {
                // Setting timeZone on a Calendar keeps its instant and only changes how fields
                // such as hour are read, so field getters return London wall-clock values.
                val cal = it.toCalendar()
                cal.timeZone = TimeZone.getTimeZone("Europe/London")
                cal
            }
        }

    // Unlike departureTimeCalendar, there is no fallback to validFrom: a null departureTime gives
    // false. A non-null value must match the companion's pattern, or SimpleDateFormat.parse throws
    // ParseException; that includes an empty string.
    val isDeparted: Boolean
        get() {
            if (departureTime != null) {
                val departsAt = simpledateformat.parse(departureTime!!)
                // Both sides are Date instants compared in milliseconds. The result is true once
                // the departure instant is strictly earlier than the time returned by the London
                // calendar.
                return departsAt?.before(TimeUtils.getLondonCalendar().time)
                    ?: false
            }

            return false
        }

    val hasPromoService: Boolean
        get() = singleFares?.hasPromoService == true || returnFares?.hasPromoService == true

    val messageText: String?
        get() = message?.messageText

    val messageUrl: String?
        get() = message?.linkUrl

    // One operator name per leg, in leg order; an empty list when legs is null.
    val operators: List<String>
        get() = legs?.map(Leg::operatorName) ?: emptyList()

    // A null or unlisted type gives false. Each listed class counts if either the single or the
    // return fares hold a non-empty list for it.
    fun hasFareClass(type: FareClassType?) = when (type) {
        FareClassType.FIRST_CLASS -> hasFirstClass()
        FareClassType.STANDARD_PREMIUM -> hasStandardPremiumClass()
        FareClassType.STANDARD -> hasStandardClass()
        else -> false
    }

    fun hasFirstClass() =
        singleFares?.firstClass?.isNotEmpty() == true || returnFares?.firstClass?.isNotEmpty() == true

    // Looks only at single fares, unlike the class checks around it. It is true when any of the
    // three class lists is non-null and non-empty, so a service with only return fares gives
    // false.
    fun hasSingleFares(): Boolean {
        return singleFares?.standardClass != null && singleFares?.standardClass!!.isNotEmpty() ||
            singleFares?.standardPremium != null && singleFares?.standardPremium!!.isNotEmpty() ||
            singleFares?.firstClass != null && singleFares?.firstClass!!.isNotEmpty()
    }

    fun hasStandardClass() =
        singleFares?.standardClass?.isNotEmpty() == true || returnFares?.standardClass?.isNotEmpty() == true

    fun hasStandardPremiumClass() =
        singleFares?.standardPremium?.isNotEmpty() == true || returnFares?.standardPremium?.isNotEmpty() == true

    // Any one of the three sources is enough to show the icon.
    fun shouldDisplayDisruptionIcon() = isServiceDisrupted || isWarning || hasNreNotices()

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // True only when departure is strictly later than now plus the given minutes. With a delay of
    // 10, the cutoff is 10 minutes ahead: a departure 15 minutes ahead gives true, and one 8
    // minutes ahead gives false. A negative delay moves the cutoff into the past. A null time
    // gives false, and an unparsable time throws ParseException.
    fun isPurchasable(departureTimeDelayMinutes: Int): Boolean {
        if (departureTime == null) {
            return false
        }

        val date = simpledateformat.parse(this.departureTime!!) ?: return false
        val calendarDate = Calendar.getInstance()
        // Calendar.getInstance uses the device zone, but only milliseconds are compared, so the
        // zone does not change the result.
        calendarDate.add(Calendar.MINUTE, departureTimeDelayMinutes)

        return date.time > calendarDate.time.time
    }

    // createFromParcel reads this layout back in exactly this order. Strings and numbers are
    // written directly and booleans as 1 or 0. Each nullable object goes behind a 1/0 presence
    // int, and each nullable list goes behind that int, then its size, then its elements.
    // isShowAltAccommodation, altAccommodationDesc and the body properties are not written.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The enum is stored by its constant name and read back with valueOf, so the name written
        // must match a constant of ExcessStatus.
        out.writeString(excessStatus.name)
        out.writeString(departureLocation)
        out.writeString(arrivalLocation)
        out.writeString(departureTime)
        out.writeString(arrivalTime)
        out.writeString(duration)
        out.writeString(uid)
        out.writeString(enquiryId)

        out.writeDouble(cheapestPrice)
        out.writeInt(nectarPoints)

        // A null serviceState writes a single 0; a non-null one writes 1 and then Message's own
        // fields.
        if (serviceState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            serviceState!!.writeToParcel(out, flags)
        }

        // For example, two flags write 1, then 2, then the two flags' own data one after the
        // other.
        if (ticketFlags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ticketFlags!!.size)

            for (flag in ticketFlags!!) {
                flag.writeToParcel(out, flags)
            }
        }

        if (message == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            message!!.writeToParcel(out, flags)
        }

        if (messageList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(messageList!!.size)

            for (m in messageList!!) {
                m.writeToParcel(out, flags)
            }
        }

        out.writeInt(if (canPurchaseOnline) 1 else 0)
        out.writeInt(changes)

        if (additionalInformation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(additionalInformation!!.size)

            for (journey in additionalInformation!!) {
                journey.writeToParcel(out, flags)
            }
        }

        out.writeInt(if (isServiceDisrupted) 1 else 0)
        out.writeInt(if (isWarning) 1 else 0)
        out.writeInt(if (isBus) 1 else 0)


        // Legs use the same presence, size and element layout as the lists above.
        if (legs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(legs!!.size)

            for (leg in legs!!) {
                leg.writeToParcel(out, flags)
            }
        }

        if (singleFares == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            singleFares!!.writeToParcel(out, flags)
        }
        if (returnFares == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            returnFares!!.writeToParcel(out, flags)
        }
        out.writeInt(if (isFirstInDay) 1 else 0)
        out.writeInt(if (isLastInDay) 1 else 0)
        out.writeDouble(cheapestPriceToShow)
        out.writeString(departureCRS)
        out.writeString(arrivalCRS)
        out.writeString(ticketName)
        out.writeString(ticketFareType)
        out.writeString(ticketUsage)
        out.writeInt(if (flexibleDeparture) 1 else 0)
        out.writeString(validFrom)
        out.writeString(validTo)

        if (availableSeats == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            availableSeats!!.writeToParcel(out, flags)
        }

        // cheapestFares is transient for JSON but still parcelled, so it survives passing between
        // components.
        if (cheapestFares == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cheapestFares!!.size)

            for (fare in cheapestFares!!) {
                fare.writeToParcel(out, flags)
            }
        }

        out.writeInt(if (showServiceNotAvailable) 1 else 0)
        // showServiceNotMessage is non-null, which lets the reader apply !! to the string it reads
        // back.
        out.writeString(showServiceNotMessage)
        out.writeInt(if (showOnView) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TicketService> = object : Parcelable.Creator<TicketService> {
            // Each read must mirror writeToParcel exactly; one skipped or extra read shifts every
            // later value onto the wrong field.
            override fun createFromParcel(`in`: Parcel): TicketService {
                val id = `in`.readString()
                // The name is always written, so !! holds for data from writeToParcel; a name with
                // no matching constant makes valueOf throw IllegalArgumentException.
                val excessStatus = ExcessStatus.valueOf(`in`.readString()!!)
                val departureLocation = `in`.readString()
                val arrivalLocation = `in`.readString()
                val departureTime = `in`.readString()
                val arrivalTime = `in`.readString()
                val duration = `in`.readString()
                val uid = `in`.readString()
                val enquiryId = `in`.readString()
                val cheapestPrice = `in`.readDouble()
                val nectarPoints = `in`.readInt()

                var serviceState: Message? = null

                if (`in`.readInt() != 0) {
                    serviceState = Message.CREATOR.createFromParcel(`in`)
                }

                // This local named flags holds the ticket flags; it is unrelated to the int flags
                // parameter of writeToParcel.
                var flags: MutableList<Flag>? = null

                if (`in`.readInt() != 0) {
                    flags = mutableListOf()
                    val count = `in`.readInt()

                    // A count of 0 yields an empty list rather than null, keeping the writer's
                    // distinction between a missing list and an empty one.
                    for (i in 0 until count) {
                        flags.add(Flag.CREATOR.createFromParcel(`in`))
                    }
                }

                var message: Message? = null

                if (`in`.readInt() != 0) {
                    message = Message.CREATOR.createFromParcel(`in`)
                }

                var messageList: MutableList<Message>? = null

                if (`in`.readInt() != 0) {
                    messageList = mutableListOf()
                    val m = `in`.readInt()

                    for (i in 0 until m) {
                        messageList.add(Message.CREATOR.createFromParcel(`in`))
                    }
                }

                val canPurchaseOnline = `in`.readInt() != 0
                val changes = `in`.readInt()

                var additionalInformation: MutableList<AdditionalJourneyInformation>? = null

                if (`in`.readInt() != 0) {
                    additionalInformation = mutableListOf()
                    val m = `in`.readInt()

                    for (i in 0 until m) {
                        additionalInformation.add(
                            AdditionalJourneyInformation.CREATOR.createFromParcel(`in`)
                        )
                    }
                }

                val isServiceDisrupted = `in`.readInt() != 0
                val isWarning = `in`.readInt() != 0
                val isBus = `in`.readInt() != 0


                var legs: MutableList<Leg>? = null
                if (`in`.readInt() != 0) {
                    legs = mutableListOf()
                    val m = `in`.readInt()

                    for (i in 0 until m) {
                        legs.add(Leg.CREATOR.createFromParcel(`in`))
                    }
                }

                var singleFares: Fares? = null
                if (`in`.readInt() != 0) {
                    singleFares = Fares.CREATOR.createFromParcel(`in`)
                }
                var returnFares: Fares? = null
                if (`in`.readInt() != 0) {
                    returnFares = Fares.CREATOR.createFromParcel(`in`)
                }
                val isFirstInDay = `in`.readInt() != 0
                val isLastInDay = `in`.readInt() != 0

                val cheapestPriceToShow = `in`.readDouble()
                val departureCRS = `in`.readString()
                val arrivalCRS = `in`.readString()

                val ticketName = `in`.readString()
                val ticketFareType = `in`.readString()
                val ticketUsage = `in`.readString()

                val flexibleDeparture = `in`.readInt() != 0
                val validFrom = `in`.readString()
                val validTo = `in`.readString()

                var availableSeats: AvailableSeats? = null

                if (`in`.readInt() != 0) {
                    availableSeats = AvailableSeats.CREATOR.createFromParcel(`in`)
                }

                var cheapestFares: MutableList<Fare>? = null

                if (`in`.readInt() != 0) {
                    cheapestFares = mutableListOf()
                    val m = `in`.readInt()

                    for (i in 0 until m) {
                        cheapestFares.add(Fare.CREATOR.createFromParcel(`in`))
                    }
                }

                // These three reads match the last three values written, the final entries in the
                // layout.
                val showServiceNotAvailable = `in`.readInt() != 0
                // Written from a non-null property, so the string read here is never null for
                // parcels made by writeToParcel.
                val showServiceNotMessage = `in`.readString()!!
                val showOnView = `in`.readInt() != 0

                // Positional arguments follow the primary constructor's order.
                // isShowAltAccommodation and altAccommodationDesc take their defaults, so init
                // leaves the show values read above untouched.
                return TicketService(
                    id,
                    excessStatus,
                    departureLocation,
                    arrivalLocation,
                    departureTime,
                    arrivalTime,
                    duration,
                    uid,
                    enquiryId,
                    cheapestPrice,
                    nectarPoints,
                    serviceState,
                    flags,
                    message,
                    messageList,
                    canPurchaseOnline,
                    changes,
                    additionalInformation,
                    isServiceDisrupted,
                    isWarning,
                    isBus,
                    legs,
                    singleFares,
                    returnFares,
                    isFirstInDay,
                    isLastInDay,
                    cheapestPriceToShow,
                    departureCRS,
                    arrivalCRS,
                    ticketName,
                    ticketFareType,
                    ticketUsage,
                    flexibleDeparture,
                    validFrom,
                    validTo,
                    availableSeats,
                    cheapestFares,
                    showServiceNotAvailable,
                    showServiceNotMessage,
                    showOnView
                )
            }

            // Required by Parcelable.Creator; gives an array of the requested size with every slot
            // null.
            override fun newArray(size: Int): Array<TicketService?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Shared by isDeparted and isPurchasable. The quoted Z is matched as a literal letter and
         * the formatter's zone is UTC, so "T09:15:00Z" is read as 09:15 UTC whatever the device's
         * zone.
         */
        val simpledateformat: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.UK).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
    }
}
