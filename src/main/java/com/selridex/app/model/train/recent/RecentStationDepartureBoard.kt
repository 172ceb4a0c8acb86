package com.selridex.app.model.train.recent

import com.google.gson.annotations.SerializedName

/**
 * A departure board the traveller opened lately, kept for the Live tab's recent list: the station
 * it shows and, for a board filtered to trains calling at another station, that station too.
 */
data class RecentStationDepartureBoard(
    @SerializedName("departureName") val departureName: String? = null,
    @SerializedName("departureCode") val departureCode: String? = null,
    @SerializedName("arrivalName") val arrivalName: String? = null,
    @SerializedName("arrivalCode") val arrivalCode: String? = null
)
