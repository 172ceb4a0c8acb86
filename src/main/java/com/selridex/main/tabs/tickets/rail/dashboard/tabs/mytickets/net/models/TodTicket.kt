/*
 * A ticket model read from JSON through the SerializedName keys, with the refund status converted
 * by its own adapter. The outward, return and season information blocks supply the validity
 * window: validFrom and validTo reduce their dates to one start and one end string, and the
 * millisecond getters, state and comparisonDate are built on top of those two. The class also
 * parcels itself by hand, so writeToParcel and Creator.createFromParcel must read and write the
 * fields in the same order.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcel
import android.os.Parcelable
import config.ResourceProvider
import com.avantiwestcoast.R
import com.selridex.app.model.TicketState
import com.selridex.app.model.TodTicketType
import date.DateFormatter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Collections
import kotlinx.parcelize.parcelableCreator

data class TodTicket(
    @SerializedName("id") override val id: String? = null,
    @SerializedName("booking-reference") override val bookingReference: String? = null,
    @SerializedName("fare-name") val fareName: String? = null,
    @SerializedName("journey-type") val journeyType: String? = null,
    @SerializedName("purchase-date") val purchaseDate: String? = null,
    @SerializedName("departure-location") val departureLocation: String? = null,
    @SerializedName("arrival-location") val arrivalLocation: String? = null,
    @SerializedName("collect-at-location") val collectAtLocation: String? = null,
    @SerializedName("outward") val outwardInformation: TodDepartureInformation? = null,
    @SerializedName("outward-legs") val outwardLegs: List<JourneyLeg>? = null,
    @SerializedName("return") val returnInformation: TodDepartureInformation? = null,
    @SerializedName("return-legs") val returnLegs: List<JourneyLeg>? = null,
    @SerializedName("season") val seasonInformation: TodDepartureInformation? = null,
    @SerializedName("order-id") override val orderId: String? = null,
    @SerializedName("order-status") override val orderStatus: String? = null,
    @SerializedName("price") val price: Int? = 0,
    @SerializedName("trip-id") val tripId: Int? = null,
    @SerializedName("adults") val adults: Int? = null,
    @SerializedName("children") val children: Int? = null,
    @SerializedName("child") val child: Int = 0,
    @SerializedName("adult") val adult: Int = 0,
    @SerializedName("garvoria") val railcard: Int = 0,
    @SerializedName("refund-status")
    @JsonAdapter(RefundStatus.Adapter::class)
    override val refundStatus: RefundStatus? = null

) : BaseTicket(), Parcelable {

    // The season start date wins over the outward departure time; the result is null only when
    // both are missing.
    val earliestDepartureTime: String?
        get() = seasonInformation?.validFromDate ?: outwardInformation?.departureTime

    // A leg list contributes only when it holds exactly one leg, because singleOrNull gives null
    // for an empty list and for a list of two or more legs. prependIndent puts the short label in
    // front of every line of that leg's string, for example "<outward_short> Coach C, Seat 12".
    fun getOutwardAndReturnSeatReservationDisplayString(resourceProvider: ResourceProvider): String? {
        val outwardSeatReservationString = outwardLegs
            ?.singleOrNull()
            ?.getJourneyLegSeatReservationDisplayString(resourceProvider)
            ?.let { it.prependIndent(resourceProvider.getString(R.string.outward_short) + " ") }
        val returnSeatReservationString = returnLegs
            ?.singleOrNull()
            ?.getJourneyLegSeatReservationDisplayString(resourceProvider)
            ?.let { it.prependIndent(resourceProvider.getString(R.string.return_short) + " ") }
        // Null and empty parts are dropped before joining. If both parts are dropped, the joined
        // text is empty and ifEmpty turns it into null, so callers never get "".
        return listOf(outwardSeatReservationString, returnSeatReservationString)
            .filterNot { it.isNullOrEmpty() }
            .joinToString("\n")
            .ifEmpty { null }
    }

    // validFromMillis and validToMillis both go through validFrom and validTo, so reading state
    // throws when no information block is present.
    override val state: TicketState
        get() = TicketUtils.getTicketState(validFromMillis, validToMillis, TicketUtils.getTicketStatus(orderStatus))

    // The getter gathers validFromDate from each block that is present, sorts the dates
    // case-insensitively and takes the smallest string. That is the earliest date only if the date
    // strings are in a format that sorts chronologically.
    val validFrom: String
        get() = ArrayList<String>().apply {
            outwardInformation?.let { add(it.validFromDate) }
            returnInformation?.let { add(it.validFromDate) }
            seasonInformation?.let { add(it.validFromDate) }
        }.also {
            if (it.isEmpty()) {
                // error throws IllegalStateException, and so does every getter built on validFrom.
                error("Unknown valid from date")
            }
            Collections.sort(it, String.CASE_INSENSITIVE_ORDER)
        }.first()

    // This mirrors validFrom but takes the largest string. For example, outward "2024-03-01" and
    // return "2024-03-05" give "2024-03-05".
    val validTo: String
        get() = ArrayList<String>().apply {
            outwardInformation?.let { add(it.validToDate) }
            returnInformation?.let { add(it.validToDate) }
            seasonInformation?.let { add(it.validToDate) }
        }.also {
            if (it.isEmpty()) {
                error("Unknown valid to date")
            }
            Collections.sort(it, String.CASE_INSENSITIVE_ORDER)
        }.last()

    override val validToMillis: Long
        get() = with(DateFormatter.parse(validTo)) {
            DateFormatter.toMillis(
                if (isSeason) DateFormatter.seasonEnd(this) else this
            )
        }

    override val isSeason: Boolean
        get() {
            val seasonType = TodTicketType.SEASON.paramName
            // A null or empty journeyType is never a season; otherwise it must equal the SEASON
            // param name, ignoring case.
            return !journeyType.isNullOrEmpty() && seasonType.equals(journeyType, ignoreCase = true)
        }

    val comparisonDate: String
        get() = if (isSeason) validTo else validFrom

    override val purchasedOn: Long
        get() = DateFormatter.parseMillis(purchaseDate)

    override val validFromMillis: Long
        get() = DateFormatter.parseMillis(validFrom)

    // This passes the parsed validTo date without the seasonEnd step that validToMillis applies.
    override fun hasExpiredLessThanOr28DaysAgo(): Boolean = TicketUtils.hasExpiredLessThanOr28DaysAgo(DateFormatter.parse(validTo))

    fun hasOrderId(): Boolean = !orderId.isNullOrEmpty()

    fun hasOrderStatus(): Boolean = !orderStatus.isNullOrEmpty()

    // This can be null when bookingReference was absent.
    override val uniqueId: String? get() = bookingReference

    override fun describeContents(): Int = 0

    // Each nullable list or Int is written as a flag, 0 for null or 1 for present, followed by its
    // value. A list writes its size and then each leg. For example, two outward legs write 1, 2,
    // leg, leg, while a null price writes a single 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(bookingReference)
        out.writeString(fareName)
        out.writeString(journeyType)
        out.writeString(purchaseDate)
        out.writeString(departureLocation)
        out.writeString(arrivalLocation)
        out.writeString(collectAtLocation)
        out.writeParcelable(outwardInformation, flags)
        if (outwardLegs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(outwardLegs.size)
            outwardLegs.forEach { it.writeToParcel(out, flags) }
        }
        out.writeParcelable(returnInformation, flags)
        if (returnLegs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(returnLegs.size)
            returnLegs.forEach { it.writeToParcel(out, flags) }
        }
        out.writeParcelable(seasonInformation, flags)
        out.writeString(orderId)
        out.writeString(orderStatus)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(price)
        }
        if (tripId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tripId)
        }
        if (adults == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(adults)
        }
        if (children == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(children)
        }
        // These three are non-null, so they are written with no flag.
        out.writeInt(child)
        out.writeInt(adult)
        out.writeInt(railcard)
        if (refundStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is stored by name and restored with valueOf, so renaming a constant breaks
            // parcels that were already written.
            out.writeString(refundStatus.name)
        }
    }

    class Creator : Parcelable.Creator<TodTicket> {

        /**
         * Arguments are evaluated left to right, so each read consumes the parcel in the same
         * order writeToParcel produced it.
         */
        override fun createFromParcel(`in`: Parcel): TodTicket = TodTicket(
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readString(),
            `in`.readParcelable(TodTicket::class.java.classLoader),
            if (`in`.readInt() == 0) null else List(`in`.readInt()) { parcelableCreator<JourneyLeg>().createFromParcel(`in`) },
            `in`.readParcelable(TodTicket::class.java.classLoader),
            if (`in`.readInt() == 0) null else List(`in`.readInt()) { parcelableCreator<JourneyLeg>().createFromParcel(`in`) },
            `in`.readParcelable(TodTicket::class.java.classLoader),
            `in`.readString(),
            `in`.readString(),
            if (`in`.readInt() == 0) null else `in`.readInt(),
            if (`in`.readInt() == 0) null else `in`.readInt(),
            if (`in`.readInt() == 0) null else `in`.readInt(),
            if (`in`.readInt() == 0) null else `in`.readInt(),
            `in`.readInt(),
            `in`.readInt(),
            `in`.readInt(),
            if (`in`.readInt() == 0) null else RefundStatus.valueOf(`in`.readString()!!)
        )

        override fun newArray(size: Int): Array<TodTicket?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TodTicket> = Creator()
    }
}
