package app.ticketdetailsinfo

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import javax.inject.Inject

/** Analytics of the ticket information screen (analytics.TicketInfoAnalytics is this class). */
class Analytics4 @Inject constructor(private val analytics: Tracker2) {

    /** Reports which kind of ticket the screen shows, each time it comes to the front. */
    fun trackTicketType(ticketType: Ticket.TicketType) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Ticket Info")
                .setAction("ticket_info_viewed")
                .setLabel(ticketType.name)
                .build()
        )
    }
}
