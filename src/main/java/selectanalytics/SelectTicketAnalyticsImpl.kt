/*
 * Implements SelectTicketAnalytics by mapping each callback to one fixed event name and sending it
 * through the shared log helper.
 */
package selectanalytics

import app.analytics.event.AnalyticsEvent
import app.firebase.FirebaseAnalyticsLogger
import app.selectticket.analytics.SelectTicketAnalytics
import javax.inject.Inject

/** Logs each ticket selection event to Firebase under its own event name, without parameters. */
class SelectTicketAnalyticsImpl @Inject constructor(
    private val logger: FirebaseAnalyticsLogger
) : SelectTicketAnalytics {

    override fun onSelectTicketScreenViewed() = log("select_ticket_screen_viewed")

    override fun onSelectTicketOpened() = log("select_ticket_opened")

    override fun onOpenSelectTicketWithMoreSingles() = log("select_ticket_more_singles")

    override fun onOpenSingleSelectionDemoPage() = log("select_ticket_single_selection_demo")

    override fun onOpenDoubleSingleFareDetails() = log("select_ticket_double_single_details")

    override fun onShowMoreOptionsClicked() = log("select_ticket_more_options")

    /**
     * Every override funnels through here, sending an AnalyticsEvent with a null second argument.
     * Adding an event takes one new override with its own name string.
     */
    private fun log(name: String) = logger.logEvent(AnalyticsEvent(name, null))
}
