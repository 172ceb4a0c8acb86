package log

import timber.log.Timber

/** Debug messages of the application's start and lifecycle, through Timber. */
object DebugLog {
    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }
}
