package app.analytics

import timber.log.Timber

/**
 * Events are plain string name/value pairs, so callers must convert other types first. The
 * companion is the app's local debug log.
 */
interface Logger2 {
    fun flush()

    fun logMessage(message: String)

    fun logError(error: Throwable)

    /** A null value is the caller's to map (the crash logger stores it as empty). */
    fun logEvent(name: String, value: String?)

    companion object {
        fun logMessage(message: String) = Timber.d(message)

        fun logError(message: String) = Timber.e(message)

        fun logErrorFormatted(error: Throwable, format: String, vararg args: Any?) = Timber.e(error, format, *args)
    }
}
