package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An add-on offered with a basket trip (a CaltaRen or FirstBus ticket, a travelcard): its id,
 * name, cost in pence, ticket count and selection state ("SelectionCommitted" once chosen).
 */
@Parcelize
data class BasketOptionalItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("cost-in-pence") val cost: Int? = null,
    @SerializedName("ticket-count") val ticketCount: Int? = null,
    @SerializedName("additional-option") val additionalOption: AdditionalOption? = null
) : Parcelable {
    val isSelectionCommitted: Boolean get() = state == "SelectionCommitted"
    val isCaltaRen: Boolean get() = type == "CALTAREN"
    val isFirstBus: Boolean get() = type == "FIRSTBUS"
    /** The cost shown in pounds; null without a cost. */
    val formattedCost: String? get() = cost?.formatPrice()
}
