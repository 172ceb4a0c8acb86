package com.selridex.app.model.search

import com.google.gson.annotations.SerializedName

/**
 * One bus route found by bus/route/search.
 */
data class BusRouteSearchData(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("attributes") val attributes: BusRouteSearchDataAttributes? = null
)
