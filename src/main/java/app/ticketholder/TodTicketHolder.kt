/*
 * Process-wide slot holding one TodTicket, null until something assigns it.
 */
package app.ticketholder

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket

object TodTicketHolder {
    @JvmField
    var todTicket: TodTicket? = null
}
