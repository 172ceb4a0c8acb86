package com.selridex.app.model.bus

import com.google.gson.annotations.SerializedName
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusDataAttributesLive
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusDataAttributesTimetable

/**
 * The departures board of one bus stop (the data of bus/stop/{id}/departure): the tracked live
 * departures and the timetabled ones. A board the server sends without a list has none.
 */
data class BusRealTime(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("live-departures") val liveDepartures: List<RealTimeBusDataAttributesLive> = emptyList(),
    @SerializedName("timetable-departures") val timetableDepartures: List<RealTimeBusDataAttributesTimetable> = emptyList()
)
