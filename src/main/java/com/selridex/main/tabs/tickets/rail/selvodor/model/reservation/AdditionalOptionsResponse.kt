package com.selridex.main.tabs.tickets.rail.selvodor.model.reservation

import com.google.gson.annotations.SerializedName

/**
 * The add-ons of a basket entry.
 */
data class AdditionalOptionsResponse(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null
)
