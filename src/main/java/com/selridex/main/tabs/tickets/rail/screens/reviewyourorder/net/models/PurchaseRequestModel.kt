package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Body of train/basket/purchase. agreementId names a saved card for one-click payments; the web
 * payment page returns to successUrl or failUrl when set.
 */
@Parcelize
data class PurchaseRequestModel(
    @SerializedName("basket-id") val basketWatchDog: String,
    @SerializedName("terms-and-conditions") val isTermsAndConditionsAgreed: Boolean,
    @SerializedName("basket-network-cost") val amount: Int,
    @SerializedName("customer-data") val customerData: CustomerDataModel?,
    @SerializedName("payment-type") val paymentMethod: String?,
    @SerializedName("success-url") val successUrl: String? = null,
    @SerializedName("fail-url") val failUrl: String? = null,
    @SerializedName("agreement-id") val agreementId: String? = "",
    @SerializedName("customer-device-id") var customerDeviceId: String? = null
) : Parcelable
