package app.tracking.impl

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.tracking.TrackingAnalytics

/**
 * Starts disabled, like the other [app.analytics.tracking.TrackingControl] trackers: events and
 * screens are dropped, not queued, until enableTracking(true); enableTracking(false) stops them
 * again.
 */
class TrackingAnalyticsImpl(private val analytics: Tracker2) : TrackingAnalytics {

    @Volatile
    private var trackingEnabled = false

    override fun enableTracking(enable: Boolean) {
        trackingEnabled = enable
    }

    override fun trackEvent(eventTrack: AnalyticsEvent) {
        if (trackingEnabled) analytics.trackEvent(eventTrack)
    }

    override fun trackScreen(screenTrack: ScreenView) {
        if (trackingEnabled) analytics.trackScreen(screenTrack)
    }
}
