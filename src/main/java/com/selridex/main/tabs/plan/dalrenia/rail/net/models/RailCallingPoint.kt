package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** A calling point of a train: the station, its times and platform, and where it lies on the path. */
@Parcelize
data class RailCallingPoint(
    @SerializedName("name") var stationName: String? = null,
    @SerializedName("crs") var crs: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("scheduled-time") var scheduledTime: String? = null,
    @SerializedName("expected-time") var expectedTime: String? = null,
    @SerializedName("actual-time") var actualTime: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("destination") var destination: String? = null,
    @SerializedName("destination-crs") var destinationCrs: String? = null,
    @SerializedName("train-id") var trainId: String? = null,
    @SerializedName("toc-code") var tocCode: String? = null,
    @SerializedName("carriage-count") var carriageCount: Int = 0,
    @SerializedName("leg-number") var legNumber: Int = 0,
    @SerializedName("path-type") var pathType: PathType? = null,
    @SerializedName("has-changes") var changes: Boolean = false
) : Parcelable {

    fun hasChanges(): Boolean = changes

    /** Whether the server gave this point its own station and time. */
    fun hasCallingPoints(): Boolean = !stationName.isNullOrEmpty() && !scheduledTime.isNullOrEmpty()
}
