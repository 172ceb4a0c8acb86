/*
 * Forwards bike reservation screen events to the injected tracker: a screen view by name, and
 * events built with a fixed action and screen name plus an action parameter.
 */
package bikeanalytics

import analytics.BikeReservationAnalytics
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import javax.inject.Inject

/**
 * Bike space reservation analytics: the screen view on resume, the reserve tap and errors, all
 * under the action "bike_reservation" like the seat reservation events.
 */
class BikeReservationAnalyticsImpl @Inject constructor(private val analytics: Tracker2) : BikeReservationAnalytics {

    override fun onResume() {
        analytics.trackScreen(ScreenView.builder().setScreenName(SCREEN_NAME).build())
    }

    /**
     * Sends no parameters beyond the shared action, the screen name and the action value.
     */
    override fun trackReserveClick() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction(ACTION)
                .putParam("screen_name", SCREEN_NAME)
                .putParam("action", "reserve")
                .build()
        )
    }

    /**
     * A null message is sent as an empty string, and a longer message is cut to its first 100
     * characters, so a 250-character error sends only characters 0 to 99.
     */
    override fun trackError(message: String?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction(ACTION)
                .putParam("screen_name", SCREEN_NAME)
                .putParam("action", "error")
                .putParam("message", message.orEmpty().take(MAX_MESSAGE))
                .build()
        )
    }

    private companion object {
        const val ACTION = "bike_reservation"
        const val SCREEN_NAME = "bike space reservation"
        const val MAX_MESSAGE = 100
    }
}
