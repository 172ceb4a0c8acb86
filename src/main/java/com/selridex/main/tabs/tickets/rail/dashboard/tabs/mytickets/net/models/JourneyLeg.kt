/*
 * Parcelable model of one leg of a rail journey, mapped from JSON by Gson field names, with every
 * field nullable and defaulting to null. Besides carrying times, locations, operator and
 * disruption flags, it turns the leg's reserved seats into one display line, using a
 * ResourceProvider format string as the label for each coach.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import com.avantiwestcoast.R
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import resources.ResourceProvider

/**
 * Seat text flattens the places from all reservations, trims coach and seat, drops blank ones,
 * sorts coaches as strings and seats by integer value (non-numeric seats first). Example: places
 * B/12, A/3, B/4 give "<coach A> 3; <coach B> 4, 12". Null reservations or no usable places return
 * null rather than an empty string.
 */
@Parcelize
data class JourneyLeg(

    @SerializedName("has-bus-replacement") val hasBusReplacement: Boolean? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("arrival-location") val arrivalLocation: String? = null,
    @SerializedName("arrival-time") val arrivalTime: String? = null,
    @SerializedName("is-disrupted") val isDisrupted: Boolean? = null,
    @SerializedName("departure-time") val departureTime: String? = null,
    @SerializedName("operator-name") val operatorName: String? = null,
    @SerializedName("reservations") val reservations: List<JourneyLegReservation>? = null,
    @SerializedName("departure-location") val departureLocation: String? = null

) : Parcelable {

    // Seats grouped per coach (coaches sorted, seats in numeric order), or null when there are none
    fun getJourneyLegSeatReservationDisplayString(resourceProvider: ResourceProvider): String? =
        reservations?.flatMap { it.places ?: listOf() }
            ?.map { JourneyLegReservationPlace(it.coach?.trim(), it.placeId?.trim()) }
            ?.filter { !it.coach.isNullOrEmpty() && !it.placeId.isNullOrEmpty() }
            ?.sortedBy { it.coach!! }
            ?.groupBy({ it.coach!! }, { it.placeId!! })
            ?.mapValues { m -> m.value.asSequence().sortedBy { it.toIntOrNull() }.joinToString(", ") }
            ?.map {
                "${resourceProvider.getStringFormatted(
                    R.string.ticket_info_ticket_leg_coach,
                    it.key
                )} ${it.value}"
            }
            ?.joinToString("; ")
            ?.takeIf { !it.isNullOrEmpty() }

}
