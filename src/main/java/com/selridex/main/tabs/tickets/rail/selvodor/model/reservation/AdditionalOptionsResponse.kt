package com.selridex.main.tabs.tickets.rail.selvodor.model.reservation

import com.google.gson.annotations.SerializedName
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketMessages

/**
 * The add-ons of a basket entry, and the messages the basket gives after a change.
 */
data class AdditionalOptionsResponse(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("basket-messages") val basketMessages: BasketMessages? = null
)
