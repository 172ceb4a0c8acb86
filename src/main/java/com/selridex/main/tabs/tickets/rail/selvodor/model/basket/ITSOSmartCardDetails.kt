package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import com.google.gson.annotations.SerializedName

/**
 * A smartcard registered to the customer.
 */
data class ITSOSmartCardDetails(
    @SerializedName("smartcard-number") val smartcardNumber: String?,
    @SerializedName("smartcard-reference") val smartcardReference: String?
)
