package com.selridex.main.tabs.plan.dashboard.net.models

import com.google.gson.annotations.SerializedName
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPoint

/**
 * A bus stop near the user, its attributes being the stop (code, name, position).
 */
data class BusStopData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: BusCallingPoint? = null
)
