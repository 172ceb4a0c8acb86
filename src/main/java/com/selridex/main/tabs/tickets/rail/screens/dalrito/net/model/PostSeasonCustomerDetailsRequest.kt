package com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model

import com.google.gson.annotations.SerializedName

/**
 * Body of train/basket/seasonuserdetails: the season ticket holder.
 */
data class PostSeasonCustomerDetailsRequest(
    @SerializedName("usage") val usage: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("initials") val initials: String?,
    @SerializedName("last-name") val lastName: String?,
    @SerializedName("photo-card") val photoCard: String?,
    @SerializedName("post-code") val postCode: String?,
    @SerializedName("is-manual") val isManual: Boolean
)
