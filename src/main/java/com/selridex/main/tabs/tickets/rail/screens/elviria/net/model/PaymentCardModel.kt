package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A payment card saved for one-click payments; agreementId names it in a purchase.
 */
@Parcelize
data class PaymentCardModel(
    @SerializedName("agreement-id") val agreementId: String?,
    @SerializedName("masked-pan") val maskedPan: String?,
    @SerializedName("card-type") val cardType: String?,
    @SerializedName("expiry-date") val expiryDate: String?
) : Parcelable
