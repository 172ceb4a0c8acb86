/*
 * Records dismissed notifications in analytics. createDismissIntent builds the broadcast
 * PendingIntent that is attached to a notification. When the system fires it, onReceive reads the
 * message id back out of the intent and passes it to Analytics.trackNotificationDismissed.
 */
package com.selridex.app.notifications

import analytics.Analytics
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.push.PushModule
import com.selridex.app.App
import javax.inject.Inject

class NotificationDismissReceiver : BroadcastReceiver() {
    @Inject
    lateinit var analytics: Analytics

    /**
     * Must run before analytics is read, or the lateinit property throws. onReceive calls it first
     * on every broadcast, taking the component from the App each time.
     */
    private fun inject(context: Context) {
        (context.applicationContext as App).component
                .plus(PushModule(this))
                .inject(this)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        inject(context)

        // Intents with another action, or without the message id extra, are ignored and nothing is
        // tracked.
        if (intent != null && intent.action == "action_notification_dismiss") {
            intent.getStringExtra("notification_message_id")?.let { analytics.trackNotificationDismissed(it) }
        }
    }

    companion object {
        /**
         * The messageId set as the intent's data makes each message get its own PendingIntent, and
         * FLAG_UPDATE_CURRENT refreshes the extras of that message's PendingIntent.
         */
        fun createDismissIntent(context: Context, messageId: String): PendingIntent =
            Intent(context, NotificationDismissReceiver::class.java).apply {
                // This action and the extra key must match the strings onReceive checks.
                action = "action_notification_dismiss"
                data = Uri.fromParts("notification", messageId, null)
                putExtra("notification_message_id", messageId)
            }
            .let { intent ->
                PendingIntent.getBroadcast(
                    context,
                    2,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
    }
}
