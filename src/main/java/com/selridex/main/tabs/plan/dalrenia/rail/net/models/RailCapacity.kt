/*
 * Holds one train's capacity details, parsed by Gson from hyphenated JSON keys, with its vehicles
 * in a list. Every field defaults to null, and @Parcelize generates the parcel code.
 */
package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RailCapacity(
	@SerializedName("cif-train-uid") val cifTrainUid: String? = null,
	@SerializedName("toc-code") val tocCode: String? = null,
	@SerializedName("signaling-id") val signalingId: String? = null,
	@SerializedName("vehicles") val vehicles: List<RailCapacityVehicle>? = null,
	@SerializedName("date") val date: String? = null
): Parcelable
