package com.selridex.main.tabs.tickets.rail.screens.reserveseats.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** What a seat reservation made: whether it was made and the seats it holds. */
@Parcelize
data class MakeReservationInfo(
    @SerializedName("reservation-made") val reservationMade: Boolean = false,
    @SerializedName("coach") val coach: String? = null,
    @SerializedName("seats") val seats: List<String>? = null
) : Parcelable
