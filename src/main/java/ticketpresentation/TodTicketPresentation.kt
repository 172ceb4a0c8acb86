package ticketpresentation

import app.navigation.ViewCreatedCallback
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket

/** The ticket-on-departure information view; onViewCreated runs before bindTicket. */
interface TodTicketPresentation : ViewCreatedCallback {
    fun bindTicket(ticket: TodTicket)
}
