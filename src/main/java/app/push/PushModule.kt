/*
 * Dagger module built with a notification dismiss receiver; it supplies the notification tracker
 * by wrapping Tracker2 in AnalyticsNotificationTracker.
 */
package app.push

import app.analytics.Tracker2
import app.notifications.AnalyticsNotificationTracker
import analytics.Analytics as NotificationTracker
import com.selridex.app.notifications.NotificationDismissReceiver
import dagger.Module
import dagger.Provides

@Module
class PushModule(private val receiver: NotificationDismissReceiver) {

    @Provides
    fun createTracker(analytics: Tracker2): NotificationTracker = AnalyticsNotificationTracker(analytics)
}
