package com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model

import com.google.gson.annotations.SerializedName

/**
 * The season ticket holder details saved for the customer.
 */
data class EvraTorDetailModel(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null
)
