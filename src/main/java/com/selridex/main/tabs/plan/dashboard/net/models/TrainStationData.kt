package com.selridex.main.tabs.plan.dashboard.net.models

import com.google.gson.annotations.SerializedName
import com.selridex.app.model.train.TrainCode

/**
 * A station near the user, its attributes being the station name and code and its position.
 */
data class TrainStationData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: Attributes? = null
) {
    /** The station's name and code, and where it is. */
    class Attributes(
        @SerializedName("lat") val latitude: Double? = null,
        @SerializedName("lng") val longitude: Double? = null
    ) : TrainCode()
}
