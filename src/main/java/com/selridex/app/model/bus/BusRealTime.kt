package com.selridex.app.model.bus

import com.google.gson.annotations.SerializedName

/**
 * The live departures of one bus stop.
 */
data class BusRealTime(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null
)
