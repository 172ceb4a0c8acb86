/*
 * Sends Tracker2 events and screen views as Google Analytics hits through a single tracker built
 * from the given tracking id. Events carry category, action and label, and params with numeric
 * keys become custom dimensions. Screen views set the tracker's screen name before sending.
 */
package app.analytics

import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import logging.AppLogger

class GoogleAnalyticsTracker(
    googleAnalytics: GoogleAnalytics,
    trackingId: String
) : Tracker2 {

    private val tracker = googleAnalytics.newTracker(trackingId)

    init {
        // Runs once per instance, before any hit can be sent.
        tracker.enableAdvertisingIdCollection(true)
    }

    override fun trackEvent(eventTrack: AnalyticsEvent) {
        AppLogger.info("GoogleAnalytics -> event: %s; key: %s; value: %s", eventTrack.category, eventTrack.action, eventTrack.label)

        HitBuilders.EventBuilder().apply {
            setCategory(eventTrack.category)
            setAction(eventTrack.action)
            setLabel(eventTrack.label)

            // Params whose key is a number are sent as custom dimensions
            eventTrack
                .params
                .takeIf { it.isNotEmpty() }
                ?.mapKeys { it.key.toIntOrNull() }
                ?.forEach { (key, value) ->
                    if (key != null) {
                        // For example, {"3": "rail", "x": 1} sets dimension 3 to "rail", while "x"
                        // maps to null and is skipped. Keys "3" and "03" both become 3, and the
                        // later entry wins.
                        setCustomDimension(key, value.toString())
                    }
                }
        }.also { tracker.send(it.build()) }
    }

    override fun trackScreen(screenTrack: ScreenView) {
        with(tracker) {
            // The screen name stays set on the tracker, so later hits from it carry the name too.
            setScreenName(screenTrack.screenName)
            send(HitBuilders.ScreenViewBuilder().build())
        }
    }
}
