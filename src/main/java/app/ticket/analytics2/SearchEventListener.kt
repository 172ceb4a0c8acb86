/*
 * Declares the rail search events an implementer receives: services found for a search, an
 * origin-to-destination search with its source and planned flag, and a chosen service. Each event
 * also carries the journey parameters.
 */
package app.ticket.analytics2

import app.journey.selection.SelectServiceType
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.SearchSource

interface SearchEventListener {
    fun onServicesFound(
        serviceType: SelectServiceType,
        searchParams: JourneyParams,
        servicesList: List<TicketService>,
    )

    fun onLocationsSearched(
        searchParams: JourneyParams,
        origin: FirstGroupLocation,
        destination: FirstGroupLocation,
        planned: Boolean,
        source: SearchSource,
    )

    fun onServiceSelected(
        serviceType: SelectServiceType,
        searchParams: JourneyParams,
        service: TicketService,
    )
}
