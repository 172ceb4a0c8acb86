package com.selridex.app.model.route

import com.google.gson.annotations.SerializedName
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainCodeAttributes

/**
 * A station of a route's train step: its id, with its name and codes (crs, nlc) as attributes.
 */
data class TrainStation(
    @SerializedName("id") val id: String?,
    @SerializedName("attributes") val attributes: TrainCodeAttributes
)
