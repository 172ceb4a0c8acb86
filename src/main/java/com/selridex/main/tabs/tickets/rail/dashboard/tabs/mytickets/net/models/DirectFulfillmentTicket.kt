/*
 * Models a wallet ticket that Gson reads from JSON and that moves between screens as a Parcelable.
 * Its dates come from up to three directions: outward, return and season. validFrom and validTo
 * take the earliest and latest date strings of the directions present, the millis properties parse
 * those strings, and state passes both millis and the order status to TicketUtils.getTicketState.
 * status is the only mutable field, and both updateStatusToBeLoaded and markAsLoaded set it to
 * "Completed". Each derived property is recomputed on every read, so a ticket with no direction
 * throws from validFrom or validTo and from everything built on them.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import com.selridex.app.model.TicketState
import com.selridex.app.model.ActionListTicketType
import date.DateFormatter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * A ticket fulfilled straight onto the passenger's smartcard. Its dates follow the same rules as
 * ActionListTicket: the earliest valid-from and the latest valid-to of the directions present.
 */
@Parcelize
data class DirectFulfillmentTicket(
    @SerializedName("id") override val id: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("booking-reference") override val bookingReference: String? = null,
    @SerializedName("fare-name") val fareName: String? = null,
    @SerializedName("journey-type") val journeyType: String? = null,
    @SerializedName("purchase-date") val purchaseDate: String? = null,
    @SerializedName("departure-location") val departureLocation: String? = null,
    @SerializedName("arrival-location") val arrivalLocation: String? = null,
    @SerializedName("smartcard-number") val smartcardNumber: String? = null,
    @SerializedName("smartcard-reference") val smartcardReference: String? = null,
    @SerializedName("outward") val outwardInformation: TodDepartureInformation? = null,
    @SerializedName("return") val returnInformation: TodDepartureInformation? = null,
    @SerializedName("season") val seasonInformation: TodDepartureInformation? = null,
    @SerializedName("order-status") override val orderStatus: String? = null,
    @SerializedName("order-id") override val orderId: String? = null,
    @SerializedName("wallet-journey-type") val walletJourneyType: String? = null,
    @SerializedName("price") val price: Int? = null,
    @SerializedName("trip-id") val tripId: Int? = null,
    @SerializedName("adults") val adults: Int? = null,
    @SerializedName("children") val children: Int? = null,
    @SerializedName("refund-status")
    @JsonAdapter(RefundStatus.Adapter::class)
    override val refundStatus: RefundStatus? = null
) : BaseTicket(), Parcelable {

    /** A "Flexi" wallet journey type, whatever its case. */
    @IgnoredOnParcel
    val isFlexiType: Boolean
        get() = walletJourneyType?.lowercase(Locale.UK) == TICKET_TYPE_FLEXI.lowercase(Locale.UK)

    // A season gives its validTo and any other ticket its validFrom, as the raw unparsed string.
    val comparisonDate: String
        get() = if (isSeason) validTo else validFrom

    // The null directions are dropped and the remaining strings are sorted as text, ignoring case,
    // and the first one is taken. With only outward and return set, the earlier of those two
    // strings wins. With all three null, this throws IllegalStateException("Unknown valid from
    // date").
    val validFrom: String
        get() = earliestValidFrom(outwardInformation, returnInformation, seasonInformation)

    // This is the same text sort as validFrom, but it takes the last string. With no direction
    // present it throws IllegalStateException("Unknown valid to date").
    val validTo: String
        get() = latestValidTo(outwardInformation, returnInformation, seasonInformation)

    // A null or empty journeyType is never a season. Otherwise it must equal
    // ActionListTicketType.SEASON's paramName, ignoring case.
    override val isSeason: Boolean
        get() = !journeyType.isNullOrEmpty() && ActionListTicketType.SEASON.paramName.equals(journeyType, ignoreCase = true)

    // A refunded or cancelled order status overrides the dates. A missing or unlisted status
    // counts as ACTIVE, so the dates decide. Reading this parses both validFrom and validTo.
    override val state: TicketState
        get() = TicketUtils.getTicketState(validFromMillis, validToMillis, TicketUtils.getTicketStatus(orderStatus))

    override val purchasedOn: Long
        get() = DateFormatter.parseMillis(purchaseDate)

    override val validFromMillis: Long
        get() = DateFormatter.parseMillis(validFrom)

    // For a season, the parsed end goes through adjustSeasonEnd before it is converted, so this
    // can differ from validTo as written. Other tickets convert the parsed end unchanged.
    override val validToMillis: Long
        get() = with(DateFormatter.parseDateTime(validTo)) {
            DateFormatter.toMillis(if (isSeason) DateFormatter.adjustSeasonEnd(this) else this)
        }

    // Tickets that share a booking reference also share this id.
    override val uniqueId: String?
        get() = bookingReference

    // This passes the parsed validTo without the season adjustment that validToMillis applies.
    override fun hasExpiredLessThanOr28DaysAgo(): Boolean =
        TicketUtils.hasExpiredLessThanOr28DaysAgo(DateFormatter.parseDateTime(validTo))

    /** Marks the ticket as loaded onto the card ("Completed"), once the card reports it so. */
    fun updateStatusToBeLoaded() {
        // This is the only write to status after construction. markAsLoaded reaches here too.
        status = STATUS_COMPLETED
    }

    /** The same mark, as the wallet's ticket store asks for it. */
    fun markAsLoaded() = updateStatusToBeLoaded()

    companion object {
        // isFlexiType lowers both this and walletJourneyType in Locale.UK, so "FLEXI" or "flexi"
        // also match.
        private const val TICKET_TYPE_FLEXI = "Flexi"
        private const val STATUS_COMPLETED = "Completed"
    }
}
