package app.tracking

import android.content.Context

/**
 * Sends a named in-app feedback (Apptentive) event.
 */
interface AnalyticsHelper {
    fun trackEvent(context: Context?, event: String)
}
