package app.push

import app.analytics.Tracker2
import app.notifications.AnalyticsNotificationTracker
import app.notifications.NotificationTracker
import com.selridex.app.notifications.NotificationDismissReceiver

class PushModule(private val receiver: NotificationDismissReceiver) {

    /**
     * Each call builds a new tracker around the given analytics instance.
     */
    fun createTracker(analytics: Tracker2): NotificationTracker = AnalyticsNotificationTracker(analytics)
}
