package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A smartcard registered to the customer; on a basket's delivery, the card chosen (masked number)
 * and the station its tickets load at.
 */
@Parcelize
data class ITSOSmartCardDetails(
    @SerializedName("smartcard-number") val smartcardNumber: String?,
    @SerializedName("smartcard-reference") val smartcardReference: String?,
    @SerializedName("smartcard-masked") val smartcardMasked: String? = null,
    @SerializedName("load-at-station") val loadAtStation: String? = null
) : Parcelable
