/*
 * d, debug and log write at debug level, info at info, warn and logWarning at warn, and both e
 * forms and error at error; the message and arguments reach Timber unchanged, so a message is a
 * format string only when arguments follow it.
 */
package logging

import timber.log.Timber

/** The app's log calls under the names the list and screen classes use; all go to Timber. */
object Logger2 {
    @JvmStatic fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
    @JvmStatic fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun logWarning(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    /**
     * The throwable goes first, as Timber expects, so its stack trace is logged with the message.
     */
    @JvmStatic fun e(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
    @JvmStatic fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
}
