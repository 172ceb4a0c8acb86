package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST train/basket/deliveryoptions: the delivery option chosen.
 */
data class ElviRiaOptionsRequest(
    @SerializedName("fulfilment-method") val fulfilmentMethod: String?
)
