/*
 * Implements TrackingControl with every method doing nothing, so callers need no SDK setup.
 */
package app.analytics.tracking

import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

class NoOpTracker : TrackingControl {

    override fun enableTracking(enable: Boolean) {
        // no op
    }

    override fun trackEvent(eventTrack: AnalyticsEvent) {
        // no op
    }

    override fun trackScreen(screenTrack: ScreenView) {
        // no op
    }
}
