package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.google.gson.annotations.SerializedName

/**
 * The customer part of a purchase.
 */
data class CustomerDataModel(
    @SerializedName("delivery-details") val deliveryDetails: DeliveryDetails?
)
