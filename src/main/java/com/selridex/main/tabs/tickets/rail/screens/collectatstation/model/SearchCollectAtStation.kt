package com.selridex.main.tabs.tickets.rail.screens.collectatstation.model

import com.google.gson.annotations.SerializedName
import com.selridex.app.model.business.FirstGroupLocation

/**
 * The station last chosen to collect tickets at.
 */
data class SearchCollectAtStation(
    @SerializedName("searchedStation") val searchedStation: FirstGroupLocation?
)
