/*
 * Declares what the tickets screen must render on top of ErrorDisplay. This covers ticket content,
 * headings, refresh state, dialogs and alerts, filter reset, empty states and smartcard notices.
 */
package app.tickets.view

import app.mvp.ErrorDisplay
import app.ticketdetails.ReviewOrderViewData
import app.tickets.smartcard.SmartcardError
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket

interface TicketsView : ErrorDisplay {
    /**
     * Among the strings, only reference is non-null, so implementations must handle null
     * summaries, status, price and departure or arrival points.
     */
    fun showTicketDetails(outwardSummary: String?, inwardSummary: String?, status: String?, price: String?, reference: String, departurePoint: String?, arrivalPoint: String?, returnTicket: Boolean)
    fun showTitle(title: String, subtitle: String)
    fun setRefreshing(enabled: Boolean)
    fun showDirectTicket(it: DirectFulfillmentTicket)
    fun showMessage(message:String?)
    fun showNoTickets()
    fun showDialog(title:String, message:String, button:String, onClick:CharSequence?)
    fun clearFilters()
    fun showEmptyState()
    fun showAlert(title:String?, message:CharSequence?, isFontUsed:Boolean)
    fun showDialogDetails(view: ReviewOrderViewData.PriceData)
    fun showNotice(title: String, smartcardError: SmartcardError)
}
