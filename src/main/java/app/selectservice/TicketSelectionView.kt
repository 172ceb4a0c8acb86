/*
 * Screen side of TicketSelectionPresenter. It renders loading states, errors and retry, the
 * service list with its notifications and the selected service, the summary and title, and whether
 * Continue is enabled. It also takes on ErrorDisplay and the change-journey view's contract.
 */
package app.selectservice

import app.mvp.ErrorDisplay
import app.journey.selection.SelectServiceType
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketSelection
import com.selridex.app.model.selvodor.TicketService

interface TicketSelectionView : ErrorDisplay, app.changejourney.ChangeJourneyView {


    fun showError(message: String?)

    fun showSelection(serviceSummary: TicketSelection)

    fun showWarnings(notifications: List<ServiceNotification>)

    fun showRetry()

    fun showEmptyState()

    fun showService(service: TicketService?)

    /**
     * Draws the list in one call; selectedId marks the chosen service among tickets, which may be
     * null.
     */
    fun renderSelection(
        tickets: List<TicketService>?,
        notifications: List<ServiceNotification>,
        selectedId: String?,
        selection: TicketSelection?,
        isAddMaxErrorVisible: Boolean,
        selectedType: SelectServiceType?

    )

    fun showServiceDetails(
        ticket: TicketService?,
        type: SelectServiceType?
    )

    fun setLoading(isVisible: Boolean)

    fun onRefresh()

    fun hideLoading()

    fun showNotifications(notifications: List<ServiceNotification>)

    fun showTitle(title: String?)

    fun setContinueEnabled(enabled: Boolean)

    fun hideServices()

    fun showNotificationsEmpty()

    fun showNoNotifications()

    fun hideNotifications()

}
