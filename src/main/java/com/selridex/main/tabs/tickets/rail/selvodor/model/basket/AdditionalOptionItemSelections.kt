package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import com.google.gson.annotations.SerializedName

/**
 * Body of train/basket/addons/{tripno}: the ids of the add-ons chosen.
 */
data class AdditionalOptionItemSelections(
    @SerializedName("selections") val selections: List<String>
)
