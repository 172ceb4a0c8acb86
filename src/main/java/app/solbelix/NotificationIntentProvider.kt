/*
 * Builds the PendingIntent the marketing cloud SDK opens when a notification is tapped. A message
 * without a URL opens the app's launch activity. One with a URL opens a back stack of the launch
 * activity with the message detail screen on top. Each call takes a fresh request code from the
 * injected provider, and both cases use the update-current and immutable flags.
 */
package app.solbelix

import javax.inject.Inject
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.selridex.myaccount.pushnotifications.messagedetail.MessageDetailActivity
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage

class NotificationIntentProvider @Inject constructor(
        private val context: Context,
        private val packageManager: PackageManager,
        private val requestCodeProvider: () -> Int,
        private val messageDetailIntentFactory: MessageDetailActivity.IntentFactory,
        private val pendingIntentFactory: PendingIntentFactory
) : NotificationManager.NotificationLaunchIntentProvider {

    override fun getNotificationPendingIntent(context: Context, notificationMessage: NotificationMessage): PendingIntent {
        val url = notificationMessage.url()
        // Null and empty URLs are treated the same.
        if (url.isNullOrEmpty()) return createLaunchPendingIntent()
        return createDetailPendingIntent(notificationMessage.id(), url, notificationMessage.title())
    }

    private fun getLaunchIntent(): Intent {
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        // Throws IllegalArgumentException if the package has no launch activity.
        requireNotNull(intent) { "Launch activity not found!" }
        return intent
    }

    private fun createLaunchPendingIntent(): PendingIntent {
        return pendingIntentFactory.createActivity(
                context,
                requestCodeProvider(),
                getLaunchIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createDetailPendingIntent(id: String, url: String, title: String): PendingIntent {
        // The detail intent goes last in the array so it is the visible activity, with the launch
        // activity beneath it for back navigation.
        val messageDetailIntent = messageDetailIntentFactory(context, id, url, title, true)
        val launchIntent = getLaunchIntent()
        return pendingIntentFactory.createActivities(
                context,
                requestCodeProvider(),
                arrayOf(launchIntent, messageDetailIntent),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
