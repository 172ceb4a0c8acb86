/*
 * Sends service-selection screen analytics through a Tracker2. Each click method builds an
 * AnalyticsEvent with the shared category "Select Train" plus its own action and label, then
 * passes it to trackEvent. trackScreenView instead builds a ScreenView named "select_service" and
 * sends it through trackScreen. The class holds no state besides the tracker, so its methods can
 * be called in any order.
 */
package app.ticket.analytics2

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

class SelectServiceAnalyticsTracker(private val mAnalytics: Tracker2) : SelectServiceAnalytics {

    override fun trackServiceInfoClicked() {
        // The category string is repeated in all six click methods, so changing it here without
        // changing the others would split these events across categories.
        val event = AnalyticsEvent.builder()
            .category("Select Train")
            .action("Click to service info")
            .label("Button to open service info")
            .build()
        mAnalytics.trackEvent(event)
    }

    override fun trackServiceClicked() {
        val event = AnalyticsEvent.builder()
            .category("Select Train")
            .action("Click to service")
            .label("Selection of service")
            .build()
        mAnalytics.trackEvent(event)
    }

    override fun trackShowLaterServicesClicked() {
        val event = AnalyticsEvent.builder()
            .category("Select Train")
            .action("Click to show later services")
            .label("Selection of show later services")
            .build()
        mAnalytics.trackEvent(event)
    }

    override fun trackAlreadyDepartedClicked() {
        val event = AnalyticsEvent.builder()
            .category("Select Train")
            .action("Click to already departed service")
            .label("Selection of already departed service")
            .build()
        mAnalytics.trackEvent(event)
    }

    override fun trackShowEarlierServicesClicked() {
        val event = AnalyticsEvent.builder()
            .category("Select Train")
            .action("Click to show earlier services")
            .label("Selection of show earlier services")
            .build()
        mAnalytics.trackEvent(event)
    }

    override fun trackServiceMessageClicked() {
        val event = AnalyticsEvent.builder()
            .category("Select Train")
            .action("Click to service message")
            .label("Selection of service message")
            .build()
        mAnalytics.trackEvent(event)
    }

    /**
     * Implements AnalyticsScreen, using the separate trackScreen channel with a fixed screen name
     * rather than an event.
     */
    override fun trackScreenView() {
        val screen = ScreenView.builder()
            .screenName("select_service")
            .build()
        mAnalytics.trackScreen(screen)
    }
}
