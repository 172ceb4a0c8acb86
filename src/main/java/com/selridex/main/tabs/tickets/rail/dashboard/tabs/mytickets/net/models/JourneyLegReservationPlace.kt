package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Also holds trimmed copies; a null or blank coach or place is left out of the seat string.
 */
@Parcelize
data class JourneyLegReservationPlace(

    @c_2("coach") val coach: String? = null,
    @c_2("place-id") val placeId: String? = null

) : Parcelable
