/*
 * Builds an AnalyticsEvent or a ScreenView from plain strings and sends it straight to Tracker2.
 * Unlike TrackingAnalyticsImpl, it makes no consent check.
 */
package app.tracking.impl

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.tracking.TrackingHelper

class TrackingHelperImpl(private val analytics: Tracker2) : TrackingHelper {

    override fun trackEvent(category: String, action: String, label: String) {
        analytics.trackEvent(
            AnalyticsEvent.builder().setCategory(category).setAction(action).setLabel(label).build()
        )
    }

    override fun trackScreen(screenName: String) {
        analytics.trackScreen(ScreenView.builder().setScreenName(screenName).build())
    }
}
