package apptentive

import android.content.Context

/**
 * Sends a named in-app feedback (Apptentive) event.
 */
interface AnalyticsHelper {
    fun engage(context: Context?, event: String)
}
