package com.selridex.app.model.route

import com.google.gson.annotations.SerializedName

/**
 * One route of a journey plan.
 */
data class Route(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: RouteAttributes = RouteAttributes()
) {
    /** When a route leaves and arrives, how long it takes, its steps and what disrupts it. */
    data class RouteAttributes(
        @SerializedName("departure-time") val departureTime: String? = null,
        @SerializedName("arrival-time") val arrivalTime: String? = null,
        @SerializedName("duration") val duration: String? = null,
        @SerializedName("changes") val changes: Int = 0,
        @SerializedName("steps") val steps: List<Step> = emptyList(),
        @SerializedName("disruptions") val disruptions: List<Disruption> = emptyList(),
        @SerializedName("continuous-train-journey") val continuousTrainJourney: Step? = null
    )
}
