package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model

import com.google.gson.annotations.SerializedName

/**
 * The delivery options of the basket (the "data" of GET train/basket/deliveryoptions), or one
 * option of that list (fulfilmentTypeName, id, displayOrder).
 */
data class TicketDeliveryOptionsModel(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("fulfilment-type-name") val fulfilmentTypeName: String? = null,
    @SerializedName("display-order") val displayOrder: Int = 0,
    @SerializedName("delivery-options") val deliveryOptions: List<TicketDeliveryOptionsModel>? = null,
    @SerializedName("is-goldcard-fare") val isGoldcardFare: Boolean = false
)
