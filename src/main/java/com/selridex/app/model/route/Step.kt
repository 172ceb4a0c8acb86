package com.selridex.app.model.route

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One step of a route: walking, a train, a bus…, from one place to another.
 */
@Parcelize
data class Step(
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("operator-name") val operatorName: String? = null,
    @SerializedName("departure-location") val departureLocation: String? = null,
    @SerializedName("arrival-location") val arrivalLocation: String? = null,
    @SerializedName("departure-time") val departureTime: String? = null,
    @SerializedName("arrival-time") val arrivalTime: String? = null,
    @SerializedName("departure-train-station") val departureTrainStation: TrainStation? = null,
    @SerializedName("arrival-train-station") val arrivalTrainStation: TrainStation? = null,
    @SerializedName("departure-coordinates") val departureCoordinates: Coordinates? = null,
    @SerializedName("arrival-coordinates") val arrivalCoordinates: Coordinates? = null,
    @SerializedName("replacement") val replacement: Replacement? = null
) : Parcelable {
    fun hasReplacement(): Boolean = replacement != null

    /** A point on the map. */
    @Parcelize
    data class Coordinates(
        @SerializedName("lat") val lat: Double = 0.0,
        @SerializedName("lng") val lng: Double = 0.0
    ) : Parcelable

    /** What replaces a step's service, e.g. type "bus" for a replacement bus. */
    @Parcelize
    data class Replacement(
        @SerializedName("type") val type: String? = null
    ) : Parcelable
}
