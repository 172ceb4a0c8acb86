package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.google.gson.annotations.SerializedName

/**
 * Body of train/basket/purchase. agreementId names a saved card for one-click payments.
 */
data class PurchaseRequestModel(
    @SerializedName("basket-id") val basketId: String,
    @SerializedName("terms-and-conditions") val termsAndConditions: Boolean,
    @SerializedName("basket-network-cost") val basketNetworkCost: Int,
    @SerializedName("customer-data") val customerdata: CustomerDataModel?,
    @SerializedName("payment-type") val paymentType: String?,
    @SerializedName("agreement-id") val agreementId: String = ""
) {
    @SerializedName("customer-device-id") var customerDeviceId: String? = null
}
