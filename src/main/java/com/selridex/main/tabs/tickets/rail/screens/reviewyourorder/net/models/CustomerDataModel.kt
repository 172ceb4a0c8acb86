package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The customer part of a purchase.
 */
@Parcelize
data class CustomerDataModel(
    @SerializedName("delivery-details") val deliveryDetails: DeliveryDetails?,
    /** The customer's id; the server sends the customer only to a signed-in user. */
    @SerializedName("customer-id")
    val customerId: String? = null
) : Parcelable {

    val isUserLoggedOn: Boolean get() = !customerId.isNullOrEmpty()
}
