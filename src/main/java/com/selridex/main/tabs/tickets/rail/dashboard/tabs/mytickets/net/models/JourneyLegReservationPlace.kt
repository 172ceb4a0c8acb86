/*
 * A single reserved seat, named by coach and place id, read from JSON and passed between screens
 * as a Parcelable.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * JourneyLeg builds trimmed copies of these and skips any whose coach or id is blank.
 */
@Parcelize
data class JourneyLegReservationPlace(

    @SerializedName("coach") val coach: String? = null,
    @SerializedName("place-id") val placeId: String? = null

) : Parcelable
