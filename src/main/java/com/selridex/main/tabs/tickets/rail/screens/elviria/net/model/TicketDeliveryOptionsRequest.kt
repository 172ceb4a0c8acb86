package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST train/basket/deliveryoptions: the delivery option chosen and, to collect at a
 * station, the station picked (its name, as the basket's collect-at-location gives it back).
 */
data class TicketDeliveryOptionsRequest(
    @SerializedName("fulfilment-method") val fulfilmentMethod: String?,
    @SerializedName("collect-at-location") val collectAtLocation: String? = null
)
