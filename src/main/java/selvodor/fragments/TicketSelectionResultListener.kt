/*
 * Declares the single callback through which a ticket selection result arrives, together with its
 * journey parameters and any service notifications.
 */
package selvodor.fragments

import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult

interface TicketSelectionResultListener {

    /**
     * result and serviceNotifications may be null; journeyParams is always supplied.
     */
    fun onTicketSelectionResult(
        journeyParams: JourneyParams, result: TicketSelectionResult?,
        serviceNotifications: List<ServiceNotification>?
    )
}
