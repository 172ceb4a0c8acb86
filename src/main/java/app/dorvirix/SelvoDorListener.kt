package app.dorvirix

import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult
import com.selridex.net.models.BaseRefreshResponse

/**
 * Both results arrive in one call and either may be null.
 */
interface SelvoDorListener {
    fun onError(error: String?)
    fun onSelvoDorLoaded(result: SelvoDorResult?, notificationsResult: ServicesNotificationsResult?)
    fun onRefreshed(result: BaseRefreshResponse?)
}
