package com.selridex.app.model.selvodor

import com.google.gson.annotations.SerializedName
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups

/**
 * The search a ticket was first bought from, as the change-of-journey and upgrade replies return
 * it: journey type, the two stations, the passenger groups and the fare classes first chosen.
 * Change of journey rebuilds its journey search from it.
 */
data class OriginalSearch(
    @SerializedName("passenger-type")
    val passengerType: String? = null,
    @SerializedName("is-group")
    val isGroup: Boolean = false,
    @SerializedName("origin")
    val origin: Station? = null,
    @SerializedName("destination")
    val destination: Station? = null,
    @SerializedName("garvoria-passenger-groups")
    val garvoriaPassengerGroups: List<RailcardPassengerGroups>? = null,
    @SerializedName("journey-type")
    val journeyType: String? = null,
    @SerializedName("original-outward-fare-class-type")
    val originalOutwardFareClassType: FareClassType? = null,
    @SerializedName("original-return-fare-class-type")
    val originalReturnFareClassType: FareClassType? = null
) {
    /** A station of the original search, by its NLC code. */
    data class Station(
        @SerializedName("nlc")
        val nlc: String? = null,
        @SerializedName("name")
        val name: String? = null
    )
}
