/*
 * Reports the two directory choices to Tracker2 as events in the "Directory" category, using the
 * same text for action and label in each: logPrimaryEvent sends "Inbox selected" and
 * logSecondaryEvent sends "My Tickets selected".
 */
package app.analytics4

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import directory.AnalyticsTracker

class DirectoryAnalytics(private val analytics: Tracker2) : AnalyticsTracker {

    override fun logPrimaryEvent() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Directory")
                .setAction("Inbox selected")
                .setLabel("Inbox selected")
                .build()
        )
    }

    override fun logSecondaryEvent() {
        analytics.trackEvent(AnalyticsEvent.builder()
            .setCategory("Directory")
            .setAction("My Tickets selected")
            .setLabel("My Tickets selected")
            .build())
    }
}
