package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.google.gson.annotations.SerializedName

/**
 * The customer part of a purchase.
 */
data class CustomerDataModel(
    @SerializedName("delivery-details") val deliveryDetails: DeliveryDetails?
) {
    /** The customer's id; the server sends the customer only to a signed-in user. */
    @SerializedName("customer-id")
    val customerId: String? = null

    val isUserLoggedOn: Boolean get() = !customerId.isNullOrEmpty()
}
