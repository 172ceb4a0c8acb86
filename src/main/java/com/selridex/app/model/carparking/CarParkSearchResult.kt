package com.selridex.app.model.carparking

import com.google.gson.annotations.SerializedName

/**
 * One car park found by a search.
 */
data class CarParkSearchResult(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null
)
