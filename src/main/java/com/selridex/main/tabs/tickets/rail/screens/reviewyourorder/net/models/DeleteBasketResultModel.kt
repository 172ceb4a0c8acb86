package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.google.gson.annotations.SerializedName

/**
 * The basket entry removed.
 */
data class DeleteBasketResultModel(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null
)
