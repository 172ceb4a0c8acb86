package app.analytics4

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import directory.AnalyticsTracker

/**
 * Both events use category "Directory" and send the same text as action and label.
 */
class DirectoryAnalytics(private val analytics: Tracker2) : AnalyticsTracker {

    override fun onInboxSelected() {
        analytics.trackEvent(
            AnalyticsEvent.factory.builder()
                .category("Directory")
                .action("Inbox selected")
                .label("Inbox selected")
                .build()
        )
    }

    override fun onMyTicketsSelected() {
        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Directory")
            .action("My Tickets selected")
            .label("My Tickets selected")
            .build())
    }
}
