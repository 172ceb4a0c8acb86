package app.analytics

/** Events of the message inbox list. */
interface MessageListAnalytics {
    fun trackMessageDeleted(messageId: String)

    /** The list screen stopped. */
    fun onStop()
}
