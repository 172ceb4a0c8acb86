package com.selridex.main.tabs.tickets.rail.screens.payment.net.model

import com.google.gson.annotations.SerializedName

/**
 * Body of train/customer/payment-cards/confirm.
 */
data class ConfirmPaymentCardRequest(
    @SerializedName("payment-session-id") val paymentSessionId: String?,
    @SerializedName("shop-id") val shopId: String?
)
