package app.log

/**
 * Internal log of the task dispatchers.
 */
object Log {
    fun e(tag: String, message: String, e: Throwable? = null) {
        android.util.Log.e(tag, message, e)
    }
}
