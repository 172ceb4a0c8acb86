/*
 * Models a ticket held in Google Pay that Gson reads from JSON and that moves between screens as a
 * Parcelable; all its fields are read-only. Its dates come from whichever of the outward, return
 * and season directions are present. validFrom and validTo take the earliest and latest strings,
 * the millis properties parse them, and state combines them with the order status through
 * TicketUtils. Season detection uses TodTicketType's SEASON parameter name.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import com.selridex.app.model.TicketState
import com.selridex.app.model.TodTicketType
import date.DateFormatter
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * A ticket kept in the phone's Google Pay wallet. Its dates follow the same rules as the TOD and
 * action-list tickets: the earliest valid-from and the latest valid-to of the directions present.
 */
@Parcelize
data class GooglePayTicket(
    @SerializedName("id") override val id: String? = null,
    @SerializedName("booking-reference") override val bookingReference: String? = null,
    @SerializedName("fare-name") val fareName: String? = null,
    @SerializedName("journey-type") val journeyType: String? = null,
    @SerializedName("purchase-date") val purchaseDate: String? = null,
    @SerializedName("departure-location") val departureLocation: String? = null,
    @SerializedName("arrival-location") val arrivalLocation: String? = null,
    @SerializedName("outward") val outwardInformation: TodDepartureInformation? = null,
    @SerializedName("return") val returnInformation: TodDepartureInformation? = null,
    @SerializedName("season") val seasonInformation: TodDepartureInformation? = null,
    @SerializedName("order-status") override val orderStatus: String? = null,
    @SerializedName("order-id") override val orderId: String? = null,
    @SerializedName("refund-status")
    @JsonAdapter(RefundStatus.Adapter::class)
    override val refundStatus: RefundStatus? = null
) : BaseTicket(), Parcelable {

    /**
     * A season gives its raw validTo string and any other ticket its raw validFrom.
     */
    val comparisonDate: String
        get() = if (isSeason) validTo else validFrom

    /**
     * This sorts the present directions' strings as text, ignoring case, and takes the first. It
     * throws IllegalStateException when outward, return and season are all null.
     */
    val validFrom: String
        get() = earliestValidFrom(outwardInformation, returnInformation, seasonInformation)

    /**
     * This uses the same sort but takes the last string. It throws the same way when no direction
     * is present.
     */
    val validTo: String
        get() = latestValidTo(outwardInformation, returnInformation, seasonInformation)

    /**
     * A null or empty journeyType is never a season. Otherwise it must match
     * TodTicketType.SEASON's paramName, ignoring case.
     */
    override val isSeason: Boolean
        get() = !journeyType.isNullOrEmpty() && TodTicketType.SEASON.paramName.equals(journeyType, ignoreCase = true)

    /**
     * A refunded or cancelled order is EXPIRED whatever its dates. A missing or unknown status
     * counts as ACTIVE.
     */
    override val state: TicketState
        get() = TicketUtils.getTicketState(validFromMillis, validToMillis, TicketUtils.getTicketStatus(orderStatus))

    override val purchasedOn: Long
        get() = DateFormatter.parseMillis(purchaseDate)

    override val validFromMillis: Long
        get() = DateFormatter.parseMillis(validFrom)

    /**
     * Only a season's parsed end goes through adjustSeasonEnd before it becomes millis.
     */
    override val validToMillis: Long
        get() = with(DateFormatter.parseDateTime(validTo)) {
            DateFormatter.toMillis(if (isSeason) DateFormatter.adjustSeasonEnd(this) else this)
        }

    override val uniqueId: String?
        get() = bookingReference

    /**
     * This checks the unadjusted validTo, not the season-adjusted end used by validToMillis.
     */
    override fun hasExpiredLessThanOr28DaysAgo(): Boolean =
        TicketUtils.hasExpiredLessThanOr28DaysAgo(DateFormatter.parseDateTime(validTo))
}
