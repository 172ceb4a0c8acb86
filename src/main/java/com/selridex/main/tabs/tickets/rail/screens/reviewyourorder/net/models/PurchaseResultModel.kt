package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import googlepay.GooglePaySetModel
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The outcome of a purchase or confirm: the checkout page to open, and the session it belongs to;
 * once confirmed, the order it made (the confirmation screen gets it as an argument).
 */
@Parcelize
data class PurchaseResultModel(
    @SerializedName("success") val success: Boolean,
    @SerializedName("checkout-url") val checkoutUrl: String?,
    @SerializedName("payment-session-id") val paymentSessionId: String?,
    @SerializedName("google-pay-set-model") val googlePaySetModel: GooglePaySetModel?,
    @SerializedName("order-id") val orderId: String? = null,
    @SerializedName("booking-reference") val bookingReference: String? = null
) : Parcelable, Serializable {
    /** Passes are identified by orderId rather than bookingReference. */
    fun getBookingReference(isPass: Boolean): String? = if (isPass) orderId else bookingReference
}
