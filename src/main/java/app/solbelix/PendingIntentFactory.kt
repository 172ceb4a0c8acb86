/*
 * Wraps PendingIntent's static getActivity and getActivities calls in an injectable instance so
 * callers such as NotificationIntentProvider can swap it out; arguments pass through unchanged.
 */
package app.solbelix

import javax.inject.Inject
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

class PendingIntentFactory @Inject constructor() {

    fun createActivity(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent {
        return PendingIntent.getActivity(context, requestCode, intent, flags)
    }

    fun createActivities(context: Context, requestCode: Int, intents: Array<Intent>, flags: Int): PendingIntent {
        return PendingIntent.getActivities(context, requestCode, intents, flags)
    }
}
