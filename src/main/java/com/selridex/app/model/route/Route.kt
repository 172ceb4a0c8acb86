package com.selridex.app.model.route

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One route of a journey plan.
 */
@Parcelize
data class Route(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: RouteAttributes = RouteAttributes()
) : Parcelable {
    /** When a route leaves and arrives, how long it takes, its steps and what disrupts it. */
    @Parcelize
    data class RouteAttributes(
        @SerializedName("departure-time") val departureTime: String? = null,
        @SerializedName("arrival-time") val arrivalTime: String? = null,
        @SerializedName("duration") val duration: String? = null,
        @SerializedName("changes") val changes: Int = 0,
        @SerializedName("steps") val steps: List<Step> = emptyList(),
        @SerializedName("disruptions") val disruptions: List<Disruption> = emptyList(),
        @SerializedName("continuous-train-journey") val continuousTrainJourney: Step? = null
    ) : Parcelable
}
