package analytics

/**
 * Records a non-fatal message in the crash reports.
 */
interface CrashReporter {
    fun logMessage(message: String)
}
