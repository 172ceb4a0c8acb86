package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** The passenger a wallet ticket is issued to; a season ticket shows its photocard id. */
@Parcelize
data class Passenger(
    @SerializedName("photo-id") val photoId: String? = null
) : Parcelable
