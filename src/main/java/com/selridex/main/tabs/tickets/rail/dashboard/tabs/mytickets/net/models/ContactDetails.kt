package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The contact details the wallet carries beside its tickets, handed to the ticket details screen. */
@Parcelize
class ContactDetails : Parcelable
