package com.selridex.main.tabs.tickets.rail.screens.elviria.net.model

import com.google.gson.annotations.SerializedName

/**
 * The delivery options of the basket.
 */
data class ElviRiaOptionsModel(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null
)
