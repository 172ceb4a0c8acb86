package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.google.gson.annotations.SerializedName

/**
 * How the tickets of a purchase are delivered.
 */
data class DeliveryDetails(
    @SerializedName("fulfilment-method") val fulfilmentMethod: String?
)
