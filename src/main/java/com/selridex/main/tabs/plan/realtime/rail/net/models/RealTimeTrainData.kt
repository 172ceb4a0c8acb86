package com.selridex.main.tabs.plan.realtime.rail.net.models

import com.google.gson.annotations.SerializedName

/**
 * One live board: "data":{"type","id","attributes"}.
 */
data class RealTimeTrainData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: RealTimeTrainDataAttributes? = null
)
