package app.selectservice.navigation

import app.journey.selection.SelectServiceType
import com.selridex.app.model.selvodor.TicketService

/**
 * Where the service list hands the flow on to its container: the outward or return services
 * chosen so far, the loading state, and a chosen service to buy tickets for.
 */
interface SelectServiceNavigator {
    fun showBasketItems(services: List<TicketService>?)

    fun showBasket(services: List<TicketService>?)

    fun showLoading()

    fun showService(service: TicketService?, serviceType: SelectServiceType?)
}
