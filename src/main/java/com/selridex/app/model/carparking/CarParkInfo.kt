package com.selridex.app.model.carparking

import com.google.gson.annotations.SerializedName

/**
 * The details of one car park.
 */
data class CarParkInfo(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null
)
