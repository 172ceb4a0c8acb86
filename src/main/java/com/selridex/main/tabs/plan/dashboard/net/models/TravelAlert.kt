package com.selridex.main.tabs.plan.dashboard.net.models

import com.google.gson.annotations.SerializedName

/**
 * One notification of notifications/{transport}: a travel alert or offer text with its link.
 */
data class TravelAlert(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: TravelAlertAttributes? = null
)
