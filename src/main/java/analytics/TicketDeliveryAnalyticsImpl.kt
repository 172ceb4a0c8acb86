/*
 * Reports the ticket delivery screen view to the injected tracker under the name ticket_delivery,
 * once per execute call.
 */
package analytics

import app.analytics.Tracker2
import app.analytics3.ScreenView
import javax.inject.Inject

class TicketDeliveryAnalyticsImpl @Inject constructor(private val analytics: Tracker2) : TicketDeliveryAnalytics {

    override fun execute() {
        analytics.trackScreen(ScreenView.builder().setScreenName("ticket_delivery").build())
    }
}
