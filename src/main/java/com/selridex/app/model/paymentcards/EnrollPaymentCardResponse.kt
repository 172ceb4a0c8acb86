package com.selridex.app.model.paymentcards

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selridex.net.models.SingleBackendData
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Reply of train/customer/payment-cards/enrol.
 */
class EnrollPaymentCardResponse : SingleBackendData<EnrollPaymentCardResponse.EnrollAgreement>() {

    /**
     * Where to send the user to save a new card, and the ids to confirm it with.
     */
    @Parcelize
    data class EnrollAgreement(
        @SerializedName("authorization-url") val authorizationUrl: String?,
        @SerializedName("payment-id") val paymentId: String?,
        @SerializedName("shop-id") val shopId: String?
    ) : Parcelable, Serializable
}
