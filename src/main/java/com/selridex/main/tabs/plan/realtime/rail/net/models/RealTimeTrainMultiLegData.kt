package com.selridex.main.tabs.plan.realtime.rail.net.models

import com.google.gson.annotations.SerializedName

/**
 * A live board for a journey with changes, shaped like RealTimeTrainData.
 */
data class RealTimeTrainMultiLegData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: RealTimeTrainDataAttributes? = null
)
