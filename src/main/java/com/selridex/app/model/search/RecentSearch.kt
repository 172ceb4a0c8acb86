package com.selridex.app.model.search

import com.google.gson.annotations.SerializedName

/**
 * A journey planned between two places, as listed on the plan dashboard's recent searches card.
 * Each place is named by its place id and carries its display name.
 */
data class RecentSearch(
    @SerializedName("origin") val origin: Place,
    @SerializedName("destination") val destination: Place
) {
    data class Place(
        @SerializedName("id") val id: String?,
        @SerializedName("attributes") val attributes: Attributes
    )

    data class Attributes(
        @SerializedName("name") val name: String?
    )
}
