/*
 * Lets callers send events and screen views without knowing the analytics backend.
 */
package app.analytics

import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

interface Tracker2 {
    fun trackEvent(eventTrack: AnalyticsEvent)

    fun trackScreen(screenTrack: ScreenView)
}
