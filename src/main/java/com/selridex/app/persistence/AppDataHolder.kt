/*
 * Keeps the current ticket search and sale state in plain fields, so it lasts only while the
 * process lives. Any holder of the same instance sees the same state.
 */
package com.selridex.app.persistence

import javax.inject.Inject
import com.selridex.app.model.selvodor.Fares
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketSelection
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams

class AppDataHolder @Inject constructor() : DataHolder {
    override var journeyParams: JourneyParams? = null
    override var selvoDor: TicketSelection? = null
    override var outboundTicketService: TicketService? = null
    override var inboundTicketService: TicketService? = null
    override var ticketServices: List<TicketService> = emptyList()
    override var servicesNotifications: List<ServiceNotification>? = null
    override var returnFares: Fares? = null

    /**
     * Resets every property to its declared initial value; ticketServices goes back to an empty
     * list because its type is non-null. A property added to DataHolder needs a matching line
     * here, or it survives the reset.
     */
    override fun clearTicketAndServiceData() {
        journeyParams = null
        selvoDor = null
        outboundTicketService = null
        inboundTicketService = null
        ticketServices = emptyList()
        servicesNotifications = null
        returnFares = null
    }
}
