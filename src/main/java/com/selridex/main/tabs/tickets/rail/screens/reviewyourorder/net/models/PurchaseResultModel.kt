package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.google.gson.annotations.SerializedName
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketMessages
import googlepay.GooglePaySetModel

/**
 * The outcome of a purchase or confirm: the checkout page to open, the session it belongs to, and
 * once paid the order's id, booking reference and any basket messages.
 */
data class PurchaseResultModel(
    @SerializedName("success") val success: Boolean,
    @SerializedName("checkout-url") val checkoutUrl: String?,
    @SerializedName("payment-session-id") val paymentSessionId: String?,
    @SerializedName("google-pay-set-model") val googlePaySetModel: GooglePaySetModel?,
    @SerializedName("order-id") val orderId: String? = null,
    @SerializedName("booking-reference") val bookingReference: String? = null,
    @SerializedName("basket-messages") val basketMessages: List<BasketMessages.BasketMessage>? = null
) {
    /**
     * Passes are identified by orderId rather than bookingReference.
     */
    fun getBookingReference(isPass: Boolean): String? = if (isPass) orderId else bookingReference
}
