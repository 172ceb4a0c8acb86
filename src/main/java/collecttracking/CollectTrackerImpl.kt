/*
 * Sends the collect-at-station screen's analytics through Tracker2: a screen view under one fixed
 * screen name, and an event whose category, action and label strings mark a station choice.
 */
package collecttracking

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import javax.inject.Inject

class CollectTrackerImpl @Inject constructor(private val analytics: Tracker2) : CollectTracker {

    override fun trackScreenView() {
        analytics.trackScreen(ScreenView.builder().screenName("collect_at_station").build())
    }

    override fun trackStationSelected() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .category("Ticket delivery")
                .action("Collect at station")
                .label("Station selected")
                .build()
        )
    }
}
