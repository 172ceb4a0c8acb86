/*
 * Presenter contract bound to a PostSalesView that declares the refund-flow steps it can drive:
 * loading and empty states, the refundable ticket, upgrade options, confirmation, retry, error
 * codes, dialogs, the original search, and ticket or service details.
 */
package app.reviewyourorder3

import app.mvp.Presenter
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket

interface TicketRefundView : Presenter<PostSalesView> {
    fun showEmptyState()
    fun hideLoading()
    fun showRefundableTicket(ticket: UnifiedTicket)
    fun showUpgradeOptions(
        fareClass: FareClassType,
        ticketName: String,
        ticketType: TicketType?,
        outwardFare: UpgradeableFare?,
        returnFare: UpgradeableFare?,
        outward: TicketService?,
        ret: TicketService?
    )
    fun showRefundConfirmation()
    fun showRetry()
    /**
     * code and text may both be null.
     */
    fun showErrorCode(code: String?, text: Int?)
    fun showDialog(type: String?, identifier: String)
    /**
     * All three arguments may be null, whereas PostSalesView.showOptionsWithSearch requires an
     * origin and a destination.
     */
    fun showOriginalSearch(origin: String?, destination: String?, originalSearch: OriginalSearch?)
    fun showUnifiedTicket(ticket: UnifiedTicket)
    fun showTicketService(ticketService: TicketService)
}
