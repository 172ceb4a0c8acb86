/*
 * Display contract for post-sales screens, extending ErrorDisplay with methods to show messages,
 * options, upgrade fares, services, tickets, status, confirmation and contact details. Options
 * come in two forms: one tied to an OriginalSearch, and one that takes a nullable destination and
 * outward index instead.
 */
package app.reviewyourorder3

import app.mvp.ErrorDisplay
import app.ticketdetails.TicketDetailsItem
import app.tickets.buttonstate.TicketButtonState
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.feature.refunds.models.PostSalesOptionsData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket

interface PostSalesView : ErrorDisplay {

    fun showMessage(message: String)

    fun showOptionsWithSearch(origin: String, destination: String, options: PostSalesOptionsData, search: OriginalSearch?)

    /**
     * Unlike showOptionsWithSearch this takes no OriginalSearch; destination and outwardIndex may
     * be null.
     */
    fun showPostSalesOptions(options: PostSalesOptionsData, origin: String, destination: String?, outwardIndex: Int?)

    /**
     * Only the fare class and ticket name are required; any fare, ticket type or service argument
     * may be null.
     */
    fun showUpgradeFares(
        fareClass: FareClassType,
        ticketName: String,
        ticketType: TicketType?,
        outwardFare: UpgradeableFare?,
        returnFare: UpgradeableFare?,
        outward: TicketService?,
        ret: TicketService?
    )

    fun showService(ticketService: TicketService)

    fun showTicketAtIndex(ticket: UnifiedTicket, index: Int)

    fun showPostSalesStatus(status: TicketButtonState)

    /**
     * Title and description may be null, but a url is always required.
     */
    fun showConfirmation(title: String?, description: String?, url: String)

    fun showTicketList(tickets: List<TicketDetailsItem>, originalSearch: OriginalSearch?)

    /**
     * The fallback image url may be null, while phone and email are required.
     */
    fun showContactDetails(phone: String, email: String, fallbackImageUrl: String?)

    fun showTicketCard(ticket: UnifiedTicket)
}
