package com.selridex.main.tabs.tickets.rail.screens.payment.net.model

import com.google.gson.annotations.SerializedName

/**
 * Body of train/basket/confirm, sent once the checkout page reports the payment, with the Google
 * Pay token for a phone-wallet payment, or with only the payment type (zero-value payments, and
 * the UNKNOWN status when the outcome was not seen).
 */
data class BasketConfirmRequestModel @JvmOverloads constructor(
    @SerializedName("payment-type") val paymentType: String?,
    @SerializedName("payment-session-id") val paymentSessionId: String? = null,
    @SerializedName("payer-id") val payerId: String? = null,
    @SerializedName("payment-id") val paymentId: String? = null,
    @SerializedName("google-pay-token") val googlePayPaymentData: String? = null,
    @SerializedName("status") var status: String? = null
) {
    @SerializedName("customer-device-id") var customerDeviceId: String? = null
}
