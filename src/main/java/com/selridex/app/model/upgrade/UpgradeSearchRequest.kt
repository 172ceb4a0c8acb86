package com.selridex.app.model.upgrade

import com.google.gson.annotations.SerializedName

/**
 * Body of train/ticket/upgradejourney/search.
 */
data class UpgradeSearchRequest(
    @SerializedName("ticket-id") val ticketId: String?
)
