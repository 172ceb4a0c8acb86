package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One trip of a basket: its journey, whether it is a return, and the reservations it holds. */
@Parcelize
data class Trip(
    @SerializedName("journey") val journey: Journey? = null,
    @SerializedName("is-return") val isReturn: Boolean = false,
    @SerializedName("reservations") val reservationList: List<Reservation>? = null,
    @SerializedName("fares") val fareList: List<TripFare>? = null
) : Parcelable
