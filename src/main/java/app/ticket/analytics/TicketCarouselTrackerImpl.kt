/*
 * Records a screen view named ticket_details_carousel each time execute runs, sending it through
 * the injected analytics tracker.
 */
package app.ticket.analytics

import app.analytics.Tracker2 as AnalyticsTracker
import app.analytics3.ScreenView
import javax.inject.Inject

class TicketCarouselTrackerImpl @Inject constructor(private val analytics: AnalyticsTracker) : TicketCarouselTracker {

    override fun execute() {
        analytics.trackScreen(ScreenView.builder().
            screenName("ticket_details_carousel").build())
    }
}
