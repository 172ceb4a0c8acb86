/*
 * One reservation within a journey leg, holding its reserved places and a direction string, both
 * optional in the JSON.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * JourneyLeg's seat text reads only places; direction is not used there.
 */
@Parcelize
data class JourneyLegReservation(

    @SerializedName("places") val places: List<JourneyLegReservationPlace>? = null,
    @SerializedName("direction") val direction: String? = null

) : Parcelable
