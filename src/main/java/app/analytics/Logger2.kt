package app.analytics

/**
 * Events are plain string name/value pairs, so callers must convert other types first.
 */
interface Logger2 {
    fun flush()

    fun logMessage(message: String)

    fun logError(error: Throwable)

    fun logEvent(name: String, value: String)
}
