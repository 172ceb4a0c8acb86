package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import googlepay.GooglePaySetModel

/**
 * The outcome of a purchase or confirm: the checkout page to open, and the session it belongs to.
 */
@Parcelize
data class PurchaseResultModel(
    @JvmField @SerializedName("success") val success: Boolean,
    @JvmField @SerializedName("checkout-url") val checkoutUrl: String?,
    @JvmField @SerializedName("payment-session-id") val paymentSessionId: String?,
    @SerializedName("google-pay-set-model") val googlePaySetModel: GooglePaySetModel?
) : Parcelable, Serializable
