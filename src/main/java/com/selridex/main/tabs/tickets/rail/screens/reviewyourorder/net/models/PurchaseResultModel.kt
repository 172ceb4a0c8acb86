package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.google.gson.annotations.SerializedName
import googlepay.GooglePaySetModel

/**
 * The outcome of a purchase or confirm: the checkout page to open, and the session it belongs to.
 */
data class PurchaseResultModel(
    @SerializedName("success") val success: Boolean,
    @SerializedName("checkout-url") val checkoutUrl: String?,
    @SerializedName("payment-session-id") val paymentSessionId: String?,
    @SerializedName("google-pay-set-model") val googlePaySetModel: GooglePaySetModel?
)
