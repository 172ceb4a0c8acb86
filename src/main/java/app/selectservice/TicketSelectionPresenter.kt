/*
 * Contract for the train service list presenter, which RefundFlowModule builds as
 * SelectServicePresenter over a SelectionCache seeded from the data holder's search result. It
 * drives a TicketSelectionView through loading and progress, errors, the service list with its
 * notifications and current selection, and the summary. The screen passes its lifecycle on through
 * onResume and onPause.
 */
package app.selectservice

import app.journey.selection.SelectServiceState
import app.journey.selection.SelectServiceType
import app.mvp.Presenter
import com.selridex.app.model.selvodor.TicketSelection
import com.selridex.app.model.selvodor.TicketService

/**
 * Selection (Trains) Presenter
 *
 */
interface TicketSelectionPresenter : Presenter<TicketSelectionView> {

    /**
     * The summary as a non-null value, whereas getSummary() may return null.
     */
    val selectedSummary: SelectServiceState

    fun continueBooking()

    fun refresh()

    fun showError(msg: String?)

    fun showLoading()

    fun hasNotifications(): Boolean

    fun applySelection(
            services: List<TicketService>,
            notifications: TicketSelection?,
            selected: TicketService?,
            isAddMaxErrorVisible: Boolean
    )

    fun getSummary(): SelectServiceState?

    fun validateSelection(
            services: List<TicketService>,
            notifications: TicketSelection?,
            selected: TicketService?
    )

    fun updateServices(
            tickets: ArrayList<TicketService>,
            selectedType: SelectServiceType?
    )

    fun showNoServices()

    fun showSummary(summary: SelectServiceState?)

    fun clearSelection()

    fun selectTicketService(
            outBoundTicket: TicketService?,
            direction: String
    )

    fun showProgress()

    fun onResume()

    fun onPause()

    fun onDataChanged()

    fun showDetails()

    fun hasOutboundService(): Boolean

    fun hideProgress()

    fun hasReturnService(): Boolean

    fun removeService(ticketService: TicketService)
}
