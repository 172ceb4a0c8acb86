package analytics

import app.analytics.Tracker2
import app.analytics3.ScreenView
import javax.inject.Inject

class ElviRiaAnalyticsImpl @Inject constructor(private val analytics: Tracker2) : ElviRiaAnalytics {

    override fun execute() {
        analytics.trackScreen(ScreenView.builder().setScreenName("ticket_delivery").build())
    }
}
