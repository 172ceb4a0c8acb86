package app.feedback

import android.content.Context

/**
 * Sends a named in-app feedback (Apptentive) event.
 */
interface AnalyticsHelper {
    fun logEvent(ctx: Context, event: String)
}
