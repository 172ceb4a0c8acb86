/*
 * Defines the shared state of a ticket search and sale as mutable properties, plus one method that
 * resets all of them together.
 */
package com.selridex.app.persistence

import com.selridex.app.model.selvodor.Fares
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketSelection
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams

interface DataHolder {
    var journeyParams: JourneyParams?
    var selvoDor: TicketSelection?
    var outboundTicketService: TicketService?
    var inboundTicketService: TicketService?
    var ticketServices: List<TicketService>
    var servicesNotifications: List<ServiceNotification>?
    var returnFares: Fares?

    /**
     * Clear all ticket sale and service data.
     */
    fun clearTicketAndServiceData()
}
