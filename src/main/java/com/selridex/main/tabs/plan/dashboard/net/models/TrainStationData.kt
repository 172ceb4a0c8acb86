package com.selridex.main.tabs.plan.dashboard.net.models

import com.google.gson.annotations.SerializedName
import com.selridex.app.model.train.TrainCode

/**
 * A station near the user, its attributes being the station name and code.
 */
data class TrainStationData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: TrainCode? = null
)
