/*
 * Pairs a station's "crs" code with its name. Both are non-null, and @Parcelize generates the
 * parcel code.
 */
package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RailCapacityDestination(
	@SerializedName("crs") val crs: String,
	@SerializedName("name") val name: String
) : Parcelable
