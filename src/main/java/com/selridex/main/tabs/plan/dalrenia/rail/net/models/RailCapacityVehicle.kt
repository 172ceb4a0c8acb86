package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * One vehicle of a train's formation and how full it is. The occupancy comes as a letter (L, M, H);
 * the class flags say which classes the vehicle seats, and displayText is the coach's label.
 */
@Parcelize
data class RailCapacityVehicle(
    @JsonAdapter(OccupancyLevel.Adapter::class)
    @SerializedName("occupancy") val occupancy: OccupancyLevel? = null,
    @SerializedName("coach") val coach: String? = null,
    @SerializedName("vehicle-type") val vehicleType: VehicleType? = VehicleType.COACH,
    @SerializedName("position") val position: Int = 0,
    @SerializedName("is-first-class") val isFirstClass: Boolean? = null,
    @SerializedName("is-standard-class") val isStandardClass: Boolean? = null,
    @SerializedName("display-text") val displayText: String? = null
) : Parcelable
