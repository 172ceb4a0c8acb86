/*
 * Reports the passenger assist screen view through the injected Tracker2 under one fixed screen
 * name.
 */
package app.dorradex

import app.analytics.Tracker2
import app.analytics3.ScreenView
import javax.inject.Inject

class PassengerAssistTrackerImpl @Inject constructor(private val analytics: Tracker2) : PassengerAssistTracker {

    override fun trackScreenView() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("passenger_assist_page_view")
                .build()
        )
    }
}
