package com.selridex.main.tabs.tickets.rail.screens.payment.net.model

import com.google.gson.annotations.SerializedName

/**
 * Body of train/basket/confirm, sent once the checkout page reports the payment.
 */
data class BasketConfirmRequestModel @JvmOverloads constructor(
    @SerializedName("payment-type") val paymentType: String?,
    @SerializedName("payment-session-id") val paymentSessionId: String?,
    @SerializedName("payer-id") val payerId: String? = null,
    @SerializedName("payment-id") val paymentId: String? = null
) {
    @SerializedName("customer-device-id") var customerDeviceId: String? = null
    @SerializedName("status") var status: String? = null
}
