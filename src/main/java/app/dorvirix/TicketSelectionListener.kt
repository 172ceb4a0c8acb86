/*
 * Receives a journey search's outcome from TicketSelectionPresenter: a loaded result with
 * notifications that may be null, an unsuccessful result, or an error.
 */
package app.dorvirix

import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import com.selridex.net.models.BaseRefreshResponse

interface TicketSelectionListener {
    fun onError(error: String?)
    fun onTicketSelectionLoaded(result: TicketSelectionResult?, notificationsResult: ServicesNotificationsResult?)
    fun onRefreshed(result: BaseRefreshResponse?)
}
