package app.analytics

import app.analytics3.AnalyticsEvent
import javax.inject.Inject

/**
 * Sends the search form's events to the app's tracker under the rail tickets category.
 */
class SearchAnalyticsImpl @Inject constructor(private val analytics: Tracker2) : SearchAnalytics {

    override fun trackLocationsSwapped() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Rail Tickets")
                .setAction("Swap stations")
                .build()
        )
    }
}
