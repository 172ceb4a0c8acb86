/*
 * A tab container whose root is the tickets screen. When a ticket selection result arrives, it
 * writes the journey, the result's data and the service notifications into the app-wide data
 * holder, and only then pushes a new SelvoDorFragment, built with two false flags, on top of the
 * root.
 */
package selvodor.fragments

import app.base.BaseFragment2
import app.tickets.ui.TicketsFragment
import com.selridex.app.App
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.controller.SelvoDorFragment
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult

class TicketSelectionResultFragment : BaseFragment2(), TicketSelectionResultListener {

    override fun setupContent() {
        setRootFragment(TicketsFragment.newInstance())
    }

    override fun onCreateViews() {
    }

    override fun onTicketSelectionResult(
        journeyParams: JourneyParams, result: TicketSelectionResult?,
        serviceNotifications: List<ServiceNotification>?
    ) {

        App.getInstance().dataHolder.apply {
            // A null result stores null here, replacing any data from an earlier selection.
            this.selvoDor = result?.data
            this.servicesNotifications = serviceNotifications
            this.journeyParams = journeyParams
        }

        val f = SelvoDorFragment.newInstance(false, false)
        pushFragment(f)
    }

    companion object {
        @JvmStatic
        fun newInstance() = TicketSelectionResultFragment()
    }
}
