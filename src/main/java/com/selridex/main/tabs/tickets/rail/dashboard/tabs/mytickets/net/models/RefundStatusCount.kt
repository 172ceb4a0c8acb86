package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How many adult and child tickets of one order are no longer refundable, with their fare name. */
@Parcelize
data class RefundStatusCount(
    val adultCount: Int = 0,
    val childCount: Int = 0,
    val fareName: String? = null
) : Parcelable
