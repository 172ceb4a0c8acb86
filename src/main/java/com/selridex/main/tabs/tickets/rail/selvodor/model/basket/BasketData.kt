package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import com.google.gson.annotations.SerializedName

/**
 * The customer's basket.
 */
data class BasketData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null
)
