package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** One vehicle of a train's formation and how full it is. */
@Parcelize
data class RailCapacityVehicle(
    @SerializedName("coach") val coach: String? = null,
    @SerializedName("load-percent") val loadPercent: Int = 0,
    @SerializedName("capacity") val capacity: String? = null,
    @SerializedName("vehicle-type") val vehicleType: VehicleType? = VehicleType.COACH
) : Parcelable
