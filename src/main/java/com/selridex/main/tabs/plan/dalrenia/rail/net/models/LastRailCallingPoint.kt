package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** Where the train was last reported: the calling point and how far past it (0–1) it has gone. */
@Parcelize
data class LastRailCallingPoint(
    @SerializedName("calling-point") val railCallingPoint: RailCallingPoint = RailCallingPoint(),
    @SerializedName("distance-from-the-station") val distanceFromTheStation: Float = 0f
) : Parcelable
