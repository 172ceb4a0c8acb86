package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import app.config.ResourceProvider
import com.avantiwestcoast.R
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** The passenger a wallet ticket is issued to; a season ticket shows its photocard id. */
@Parcelize
data class Passenger(
    @SerializedName("photo-id") val photoId: String? = null
) : Parcelable

/**
 * The passengers of a ticket as one line, e.g. "2 adults, 1 child, 1 discount card"; a count of 0 is
 * left out, so no passengers give "".
 */
fun getPassengersString(adults: Int, children: Int, railcard: Int = 0, resources: ResourceProvider): String =
    StringBuilder().apply {
        append(if (adults > 0) resources.getQuantityStringWithQuantity(R.plurals.passengers_adults, adults, adults) else "")
        if (isNotEmpty() && children > 0) append(resources.getString(R.string.passenger_separator))
        append(if (children > 0) resources.getQuantityStringWithQuantity(R.plurals.passengers_children, children, children) else "")
        if (isNotEmpty() && railcard > 0) append(resources.getString(R.string.passenger_separator))
        append(if (railcard > 0) resources.getQuantityStringWithQuantity(R.plurals.passengers_braroza, railcard, railcard) else "")
    }.toString()
