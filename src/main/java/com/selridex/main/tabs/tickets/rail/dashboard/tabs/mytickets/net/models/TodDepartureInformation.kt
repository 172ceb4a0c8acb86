package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** One direction (outward, return or season) of a ticket collected or loaded rather than shown. */
@Parcelize
data class TodDepartureInformation(
    @SerializedName("departure-time") val departureTime: String? = null,
    @SerializedName("arrival-time") val arrivalTime: String? = null,
    @SerializedName("valid-from-date") val validFromDate: String,
    @SerializedName("valid-to-date") val validToDate: String,
    @SerializedName("ticket-type") val ticketType: String? = null,
    @SerializedName("ticket-type-code") val ticketTypeCode: String? = null,
    @SerializedName("departure-is-flexible") val departureIsFlexible: Boolean = false,
    @SerializedName("restriction-code") val restrictionCode: String? = null
) : Parcelable

/** The earliest valid-from date of the directions present. */
internal fun earliestValidFrom(vararg directions: TodDepartureInformation?): String =
    directions.filterNotNull().map { it.validFromDate }
        .ifEmpty { error("Unknown valid from date") }
        .sortedWith(String.CASE_INSENSITIVE_ORDER).first()

/** The latest valid-to date of the directions present. */
internal fun latestValidTo(vararg directions: TodDepartureInformation?): String =
    directions.filterNotNull().map { it.validToDate }
        .ifEmpty { error("Unknown valid to date") }
        .sortedWith(String.CASE_INSENSITIVE_ORDER).last()
