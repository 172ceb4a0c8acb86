package selvodor.fragments

import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult

interface SelvoDorResultListener {

    /**
     * result and serviceNotifications may be null; journeyParams is always supplied.
     */
    fun onSelvoDorResult(
        journeyParams: JourneyParams, result: SelvoDorResult?,
        serviceNotifications: List<ServiceNotification>?
    )
}
