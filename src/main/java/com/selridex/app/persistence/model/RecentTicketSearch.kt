package com.selridex.app.persistence.model

import com.google.gson.annotations.SerializedName
import com.selridex.app.model.business.FirstGroupLocation

/**
 * One searched journey, kept in the recent ticket searches list, newest first.
 */
data class RecentTicketSearch(
    @SerializedName("origin") val origin: FirstGroupLocation,
    @SerializedName("destination") val destination: FirstGroupLocation
)
