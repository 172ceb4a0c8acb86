package com.selridex.app.model.search

import com.google.gson.annotations.SerializedName

/**
 * The position of a place.
 */
data class PlaceDetailsLocation(
    @SerializedName("lat") val latitude: Double?,
    @SerializedName("lng") val longitude: Double?
)
