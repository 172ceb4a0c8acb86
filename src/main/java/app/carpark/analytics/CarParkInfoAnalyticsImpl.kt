/*
 * Reports car park info screen analytics through the injected Tracker2. execute records a screen
 * view named car_park_info. The map-directions and refresh hooks each pass a fixed action and
 * label to the shared trackEvent helper. That helper builds a Car Park category event and hands it
 * to the tracker, so the action and label alone identify each interaction.
 */
package app.carpark.analytics

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import javax.inject.Inject

class CarParkInfoAnalyticsImpl @Inject constructor(
        private val analytics: Tracker2
): CarParkInfoAnalytics {

    /**
     * Every event from this class shares the Car Park category, so the caller only varies the
     * action and label.
     */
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
                .setScreenName("car_park_info")
                .build()
        analytics.trackScreen(event)
    }

    override fun onMapDirections() {
        trackEvent("Car Park Info Map", "Car Park info map directions triggered")
    }

    override fun onInfoRefresh() {
        trackEvent("Car Park Info Refresh", "Car Park info refresh triggered")
    }
}
