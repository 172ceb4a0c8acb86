package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The journey of a basket trip: its outward and return timetable journeys, the stations they
 * name (by NLC), the route text, the seat reservations held and the bike spaces reserved.
 */
@Parcelize
data class Journey(
    @SerializedName("outward-timetable-journeys") val outwardTimetableJourneyList: List<TimetableJourney>? = null,
    @SerializedName("return-timetable-journeys") val returnTimetableJourneyList: List<TimetableJourney>? = null,
    @SerializedName("locations") val locationInfoList: List<LocationInfo>? = null,
    @SerializedName("destination-nlc") val destinationNLC: String? = null,
    @SerializedName("route-descriptions") val routeDescriptions: String? = null,
    @SerializedName("reservations") val reservationList: List<Reservation>? = null,
    @SerializedName("fares") val fareList: List<FareData>? = null,
    @SerializedName("ticket-types") val ticketTypeInfoList: List<TicketTypeInfo>? = null,
    @SerializedName("reserved-bike-spaces") val reservedBikeSpaceCount: Int? = null
) : Parcelable {
    /**
     * The seat reservations (bike spaces left out) held for the timetable journey of the given
     * direction that contains this leg; null when no journey of that direction has the leg.
     */
    fun getSeatReservationsForLeg(leg: TimetableLeg, isOutward: Boolean): List<Reservation>? {
        val journeys = if (isOutward) outwardTimetableJourneyList else returnTimetableJourneyList
        val journeyId = journeys?.firstOrNull { it.timetableLegs?.contains(leg) == true }?.id ?: return null
        return reservationList?.filter { it.timetableJourneyId == journeyId && !it.isBikeReservationType }
    }

    /** The first ticket type the journey names (its code, e.g. "FL1", and description). */
    val firstTicketType: TicketTypeInfo?
        get() = ticketTypeInfoList?.firstOrNull()

    /** The same reservations as getSeatReservationsForLeg, empty when there are none. */
    fun getTimetableLegSeatReservations(leg: TimetableLeg, isOutward: Boolean): List<Reservation> =
        getSeatReservationsForLeg(leg, isOutward) ?: emptyList()
}

/** One timetable journey (a train run from origin to destination) and its legs. */
@Parcelize
data class TimetableJourney(
    @SerializedName("id") val id: String? = null,
    @SerializedName("legs") val timetableLegs: MutableList<TimetableLeg>? = null,
    @SerializedName("origin-nlc") val origin: String? = null,
    @SerializedName("destination-nlc") val destination: String? = null,
    @SerializedName("origin-departure") val originDeparture: String? = null,
    @SerializedName("destination-arrival") val destinationArrival: String? = null
) : Parcelable

/** A station a journey names: its NLC and name. */
@Parcelize
data class LocationInfo(
    @SerializedName("nlc") val nlc: String? = null,
    @SerializedName("description") val description: String? = null
) : Parcelable
