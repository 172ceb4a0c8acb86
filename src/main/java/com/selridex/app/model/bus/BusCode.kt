package com.selridex.app.model.bus

import com.google.gson.annotations.SerializedName
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPoint

/**
 * A bus stop matching a search: its attributes are the stop itself.
 */
data class BusCode(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: BusCallingPoint? = null
) {
    /** The stop's ATCO code. */
    val code: String?
        get() = attributes?.atcoCode

    /** The stop's name. */
    val busStopName: String?
        get() = attributes?.name
}
