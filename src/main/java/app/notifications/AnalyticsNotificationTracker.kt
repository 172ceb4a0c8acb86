package app.notifications

import analytics.Analytics
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent

/**
 * Sends push notification events to the app's analytics: a dismissed notification becomes one
 * event labelled with the message id.
 */
class AnalyticsNotificationTracker(private val analytics: Tracker2) : Analytics {

    override fun trackNotificationDismissed(messageId: String) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Push Notification")
                .setAction("Notification Dismissed")
                .setLabel(messageId)
                .build()
        )
    }
}
