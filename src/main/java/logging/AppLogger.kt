package logging

import timber.log.Timber

/**
 * Static logging through Timber; messages may hold String.format arguments.
 */
object AppLogger {
    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
}
