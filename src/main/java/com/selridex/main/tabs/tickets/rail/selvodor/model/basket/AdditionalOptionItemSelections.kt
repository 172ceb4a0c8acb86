package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import com.google.gson.annotations.SerializedName

/**
 * Body of train/basket/addons/{tripno}: the ids of the add-ons chosen, or the add-on selections
 * with the state each is to take.
 */
data class AdditionalOptionItemSelections(
    @SerializedName("selections") val selections: List<String> = emptyList(),
    @SerializedName("additional-options") val additionalOptionSelections: List<AdditionalOptionSelection>? = null
)

/**
 * One add-on in a selections request: which option (id and code), the fare chosen for it, the
 * passengers it covers and the state it is to take ("SelectionCommitted", or "None" to drop it).
 */
data class AdditionalOptionSelection(
    @SerializedName("additional-option-id") val additionalOptionId: Int? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("fare-id") val fareId: String? = null,
    @SerializedName("time-type") val timeType: String? = null,
    @SerializedName("adults") val adults: Int = 0,
    @SerializedName("children") val children: Int = 0,
    @SerializedName("state") var state: String = "None"
)
