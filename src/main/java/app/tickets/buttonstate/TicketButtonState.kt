/*
 * Models a ticket action button as idle, a view-tickets button, or a load-to-smartcard button that
 * also carries its ticket.
 */
package app.tickets.buttonstate

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket

sealed class TicketButtonState {

    object IdleState : TicketButtonState()

    data class ViewTickets(
        val buttonText: String,
        val enabled: Boolean
    ) : TicketButtonState()

    data class LoadToSmartcard(
        val ticket: UnifiedTicket,
        val buttonText: String,
        val enabled: Boolean
    ) : TicketButtonState()
}
