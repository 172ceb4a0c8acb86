package com.selridex.main.tabs.plan.realtime.rail.net.models

import com.google.gson.annotations.SerializedName
import com.selridex.app.model.route.Disruption

/**
 * A live board between two stations (train/station/{code}/departure/{callingAt}): either one direct
 * board, or the routes (with or without changes) that link the stations, plus the disruptions.
 */
data class RealTimeTrainMultiLegData(
    @SerializedName("is-direct") val isDirect: Boolean = false,
    @SerializedName("direct-route") val directRoute: RealTimeTrainData? = null,
    @SerializedName("has-routes") val hasRoutes: Boolean = false,
    @SerializedName("available-routes") val availableRoutes: List<AvailableRoute> = emptyList(),
    @SerializedName("disruptions") val disruptions: List<Disruption>? = null
)

/**
 * One way between the two stations: its legs' services in order, how many changes it has, and the
 * times, platform and operator the board shows for it.
 */
data class AvailableRoute(
    @SerializedName("changes") val changes: Int = 0,
    @SerializedName("from-station") val fromStation: String? = null,
    @SerializedName("to-station") val toStation: String? = null,
    @SerializedName("from-crs-code") val fromCrsCode: String? = null,
    @SerializedName("to-crs-code") val toCrsCode: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("operator-name") val operatorName: String? = null,
    @SerializedName("departure-time") val departureTime: String? = null,
    @SerializedName("arrival-time") val arrivalTime: String? = null,
    @SerializedName("max-countdown-display-mins") val maxCountDownDisplayMins: Int? = null,
    @SerializedName("now-arriving-display-threshold-mins") val nowArrivingThresholdMins: Int? = null,
    @SerializedName("services") val services: List<TrainService> = emptyList()
)
