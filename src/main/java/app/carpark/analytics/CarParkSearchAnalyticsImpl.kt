/*
 * Reports car park search analytics through the injected Tracker2. execute records a screen view
 * named car_park_search. The success and failure hooks go through trackEvent, which builds a Car
 * Park category event with the given action and label and sends it.
 */
package app.carpark.analytics

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import javax.inject.Inject

class CarParkSearchAnalyticsImpl @Inject constructor(
        private val analytics: Tracker2
): CarParkSearchAnalytics {

    private fun trackEvent(action: String, label: String) {
        val event = AnalyticsEvent.factory
                .builder()
                .setCategory("Car Park")
                .setAction(action)
                .setLabel(label)
                .build()
        analytics.trackEvent(event)
    }

    override fun execute() {
        val event = ScreenView.factory
                .builder()
                .setScreenName("car_park_search")
                .build()
        analytics.trackScreen(event)
    }

    override fun onSearchSuccess() {
        // Success and failure share the same action, so only the label tells the two outcomes
        // apart.
        trackEvent("Car Park searched", "Car Park search successful")
    }

    override fun onSearchFailure() {
        trackEvent("Car Park searched", "Car Park search failed")
    }
}
