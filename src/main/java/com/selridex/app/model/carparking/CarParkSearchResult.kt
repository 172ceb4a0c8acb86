package com.selridex.app.model.carparking

import com.google.gson.annotations.SerializedName

/**
 * One car park found by a search.
 */
data class CarParkSearchResult(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("site-id") val siteId: Int = 0,
    @SerializedName("car-park-name") val carParkName: String = ""
)
