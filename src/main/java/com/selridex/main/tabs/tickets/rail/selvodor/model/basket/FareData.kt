package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.config.ResourceProvider
import com.selridex.app.SeasonTicketType
import kotlinx.parcelize.Parcelize

/**
 * One fare of a basket journey: its ticket type code, passengers, total and dates.
 * singleAsReturn is "N" for the outward single of a pair and "Y" for the return one.
 */
@Parcelize
data class FareData(
    @SerializedName("ticket-type") val ticketType: String? = null,
    @SerializedName("adults") val adults: Int = 0,
    @SerializedName("children") val children: Int = 0,
    @SerializedName("total-fare") val totalFare: Double = 0.0,
    @SerializedName("discount-type") val discountType: String? = null,
    @SerializedName("single-as-return") val singleAsReturn: String? = null,
    @SerializedName("outward-date") val outwardDate: String? = null,
    @SerializedName("valid-to-date") val validToDate: String? = null,
    @SerializedName("season-type") val ticketSeasonType: SeasonTicketType? = null
) : Parcelable {
    /** The word a season fare's name takes before it (e.g. "Monthly " before "Anytime Season"); "" otherwise, weekly and custom seasons included (their names say it, as fareDisplayName has it). */
    fun getTicketPrefix(resources: ResourceProvider): String = ticketSeasonType?.takeIf { it != SeasonTicketType.SEASON_WEEKLY && it != SeasonTicketType.SEASON_CUSTOM }?.let { "${it.displayName} " } ?: ""
}
