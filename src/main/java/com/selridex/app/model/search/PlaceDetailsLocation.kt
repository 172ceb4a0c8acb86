package com.selridex.app.model.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The position of a place (handed back from the place search screen as "place_location").
 */
@Parcelize
data class PlaceDetailsLocation(
    @SerializedName("lat") val latitude: Double?,
    @SerializedName("lng") val longitude: Double?
) : Parcelable
