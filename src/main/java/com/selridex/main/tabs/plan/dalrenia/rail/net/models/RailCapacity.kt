package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so a key missing from the response stays null.
 */
@Parcelize
data class RailCapacity(
	@c_2("cif-train-uid") val cifTrainUid: String? = null,
	@c_2("toc-code") val tocCode: String? = null,
	@c_2("signaling-id") val signalingId: String? = null,
	@c_2("vehicles") val vehicles: List<RailCapacityVehicle>? = null,
	@c_2("date") val date: String? = null
): Parcelable
