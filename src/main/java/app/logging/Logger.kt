package app.logging

import timber.log.Timber

/**
 * Static logging through Timber; messages may hold String.format arguments.
 */
object Logger {
    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
}
