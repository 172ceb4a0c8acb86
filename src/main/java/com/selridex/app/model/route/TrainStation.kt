package com.selridex.app.model.route

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainCodeAttributes

/**
 * A station of a route's train step: its id, with its name and codes (crs, nlc) as attributes.
 */
@Parcelize
data class TrainStation(
    @SerializedName("id") val id: String?,
    @SerializedName("attributes") val attributes: TrainCodeAttributes
) : Parcelable
