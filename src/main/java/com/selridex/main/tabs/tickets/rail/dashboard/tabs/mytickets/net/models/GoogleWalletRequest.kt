package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import com.google.gson.annotations.SerializedName

/**
 * Body of train/ticket/wallet/google.
 */
data class GoogleWalletRequest(
    @SerializedName("ticket-id") val ticketId: String
)
