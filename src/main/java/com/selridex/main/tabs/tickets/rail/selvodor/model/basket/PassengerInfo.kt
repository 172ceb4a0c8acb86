package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The passengers a basket is for. */
@Parcelize
data class PassengerInfo(
    @SerializedName("adults") val adults: Int = 0,
    @SerializedName("children") val children: Int = 0
) : Parcelable {
    /** Adults and children together. */
    val passengersCount: Int get() = adults + children
}
