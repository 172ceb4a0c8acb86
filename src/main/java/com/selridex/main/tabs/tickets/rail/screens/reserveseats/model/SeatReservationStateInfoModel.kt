package com.selridex.main.tabs.tickets.rail.screens.reserveseats.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The review screen's seat reservation state, handed to the delivery screen with the trip; the
 * delivery screen passes it on unread.
 */
@Parcelize
class SeatReservationStateInfoModel : Parcelable
