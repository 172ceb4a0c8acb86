package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A payment card saved for one-click payments; agreementId names it in a purchase. The payment
 * screens show the masked number (its last four digits on checkout rows) and preselect the
 * customer's default card.
 */
@Parcelize
data class PaymentCardModel(
    @SerializedName("agreement-id") val agreementId: String?,
    @SerializedName("masked-pan") val maskedPan: String?,
    @SerializedName("card-type") val cardType: String?,
    @SerializedName("expiry-date") val expiryDate: String?,
    @SerializedName("is-default") var isDefault: Boolean? = null
) : Parcelable {
    /** The same flag as isDefault; the card sheet marks the default card through it. */
    var default: Boolean?
        @JvmName("getDefaultFlag") get() = isDefault
        @JvmName("setDefaultFlag") set(value) { isDefault = value }

    val maskedCardNumber: String? get() = maskedPan
    val cardNumber: String get() = maskedPan.orEmpty()
}
