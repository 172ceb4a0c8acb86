package app.tickets.util

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket

/** When the newest of these tickets was bought (millis), or null for no tickets. */
fun List<BaseTicket>.timestampOf(): Long? = maxOfOrNull { it.purchasedOn }
