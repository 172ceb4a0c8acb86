package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One fare of a basket trip: what it costs, in pence (a new booking's total is their sum). */
@Parcelize
data class TripFare(
    @SerializedName("total-fare") val totalFare: Int = 0
) : Parcelable
