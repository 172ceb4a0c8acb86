package com.selridex.app.model.paymentcards

import com.google.gson.annotations.SerializedName

/**
 * Where to send the user to save a new card, and the ids to confirm it with.
 */
data class EnrollAgreement(
    @SerializedName("authorization-url") val authorizationUrl: String?,
    @SerializedName("payment-id") val paymentId: String?,
    @SerializedName("shop-id") val shopId: String?
)
