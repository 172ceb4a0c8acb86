package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selridex.app.model.selvodor.SeatReservationType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One leg of a timetable journey. The station names and reservations are filled in on the
 * client from the journey's locations and reservations.
 */
@Parcelize
class TimetableLeg(
    @SerializedName("departure-station") val departureStation: String? = null,
    @SerializedName("arrival-station") val arrivalStation: String? = null,
    @SerializedName("departure-time") val departureTime: String? = null,
    @SerializedName("arrival-time") val arrivalTime: String? = null,
    @SerializedName("operator-name") val operatorName: String? = null,
    @SerializedName("seat-reservation") val seatReservation: SeatReservationType? = null,
    @SerializedName("mode") var mode: String? = null
) : Parcelable {
    @IgnoredOnParcel
    var departureStationName: String = ""
    @IgnoredOnParcel
    var arrivalStationName: String = ""
    @IgnoredOnParcel
    var reservations: List<Reservation>? = null
}
