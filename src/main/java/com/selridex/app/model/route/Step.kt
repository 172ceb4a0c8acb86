package com.selridex.app.model.route

import com.google.gson.annotations.SerializedName

/**
 * One step of a route: walking, a train, a bus…, from one place to another.
 */
data class Step(
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("operator-name") val operatorName: String? = null,
    @SerializedName("departure-location") val departureLocation: String? = null,
    @SerializedName("arrival-location") val arrivalLocation: String? = null,
    @SerializedName("departure-time") val departureTime: String? = null,
    @SerializedName("arrival-time") val arrivalTime: String? = null,
    @SerializedName("departure-train-station") val departureTrainStation: String? = null,
    @SerializedName("arrival-train-station") val arrivalTrainStation: String? = null,
    @SerializedName("departure-coordinates") val departureCoordinates: Coordinates? = null,
    @SerializedName("arrival-coordinates") val arrivalCoordinates: Coordinates? = null,
    @SerializedName("replacement") val replacement: Replacement? = null
) {
    fun hasReplacement(): Boolean = replacement != null

    /** A point on the map. */
    data class Coordinates(
        @SerializedName("lat") val lat: Double = 0.0,
        @SerializedName("lng") val lng: Double = 0.0
    )

    /** What replaces a step's service, e.g. type "bus" for a replacement bus. */
    data class Replacement(
        @SerializedName("type") val type: String? = null
    )
}
