/*
 * Wraps the capacity details found under the "service-details" key and adds what
 * BaseRefreshResponse supplies; @Parcelize generates the parcel code.
 */
package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcelable
import com.selridex.net.models.BaseRefreshResponse
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RailCapacityContainer(
	@SerializedName("service-details") val serviceDetails: RailCapacity? = null
): BaseRefreshResponse(), Parcelable
