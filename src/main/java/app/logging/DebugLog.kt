package app.logging

import timber.log.Timber

/** Debug logging of messages and caught errors through Timber. */
object DebugLog {
    @JvmStatic
    fun logMessage(message: String) = Timber.d(message)

    @JvmStatic
    fun logError(error: Throwable) = Timber.e(error)
}
