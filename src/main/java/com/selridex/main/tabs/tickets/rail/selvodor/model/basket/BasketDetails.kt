package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One entry of a basket: its trip and the add-ons offered with it. */
@Parcelize
data class BasketDetails(
    @SerializedName("trip") val trip: Trip? = null,
    @SerializedName("optional-items") val basketOptionalItemList: List<BasketOptionalItem>? = null
) : Parcelable
