package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * crs and name have no defaults, so both must be supplied.
 */
@Parcelize
data class RailCapacityDestination(
	@c_2("crs") val crs: String,
	@c_2("name") val name: String
) : Parcelable
