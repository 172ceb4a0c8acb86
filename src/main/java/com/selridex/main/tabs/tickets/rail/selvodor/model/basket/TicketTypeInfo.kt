package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A ticket type a basket journey names: its code (as FareData.ticketType), name, journey type code and class. */
@Parcelize
data class TicketTypeInfo(
    @SerializedName("code") val code: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("journey-type") val journeyType: String? = null,
    @SerializedName("class-type") val classType: String? = null
) : Parcelable
