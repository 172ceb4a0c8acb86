package com.selridex.app.model.search

import com.google.gson.annotations.SerializedName

/**
 * A bus route: its line, direction and operator, the three parts of its route path; the search
 * list also shows where it heads and marks the operator's group.
 */
data class BusRouteSearchDataAttributes(
    @SerializedName("line") val line: String?,
    @SerializedName("direction") val direction: String?,
    @SerializedName("operator") val operator: String?,
    @SerializedName("destination-description") val destinationDescription: String? = null,
    @SerializedName("operator-group") val operatorGroup: String? = null
)
