package com.selridex.main.tabs.plan.dashboard.net.models

import com.google.gson.annotations.SerializedName

/**
 * An offer shown on the plan dashboard: an image with a line of text, opening a page when tapped.
 */
data class Offer(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: OfferAttributes = OfferAttributes()
) {
    data class OfferAttributes(
        @SerializedName("image-url") val imageUrl: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("url") val url: String? = null
    )
}
