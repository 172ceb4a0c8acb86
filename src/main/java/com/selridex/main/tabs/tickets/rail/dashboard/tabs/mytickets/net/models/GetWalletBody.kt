package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import com.google.gson.annotations.SerializedName

/**
 * Body of POST train/ticket/wallet: the order lines already held and how long they stay valid.
 */
data class GetWalletBody(
    @SerializedName("orderlines") val orderlines: List<String>,
    @SerializedName("ttl") val ttl: Long?
)
