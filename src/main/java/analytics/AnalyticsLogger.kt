package analytics

import android.os.Bundle

/**
 * Logs a named event with its parameters, as Firebase Analytics takes them.
 */
interface AnalyticsLogger {
    fun logEvent(name: String, params: Bundle)
}
