package com.selridex.main.tabs.plan.realtime.rail.net.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One train of a route on the live board for a journey with changes: the leg from one station to
 * the next change, with its live status, times shown on the board and minutes to go.
 */
@Parcelize
data class TrainService(
    @SerializedName("service-key") val serviceKey: String = "",
    @SerializedName("service-id") val serviceId: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("scheduled-time") val displayScheduledTime: String? = null,
    @SerializedName("expected-time") val displayExpectedTime: String? = null,
    @SerializedName("mins-till-arrival") val minsTillArrival: Int? = null,
    @SerializedName("mins-till-departure") val minsTillDeparture: Int? = null,
    @SerializedName("delay-time") val delayTime: String? = null,
    @SerializedName("from-crs") val fromCrs: String? = null,
    @SerializedName("to-crs") val toCrs: String? = null,
    @SerializedName("from-station-name") val fromStationName: String? = null,
    @SerializedName("to-station-name") val toStationName: String? = null,
    @SerializedName("departure-date-time") val departureDateTime: String? = null,
    @SerializedName("arrival-date-time") val arrivalDateTime: String? = null
) : Parcelable {
    /** A running train is late when the board gives it the LATE status. */
    fun isDelayed(): Boolean = status == "LATE"
}
