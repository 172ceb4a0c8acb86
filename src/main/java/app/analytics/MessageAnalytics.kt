package app.analytics

/** Events of an opened inbox message and the links in it. */
interface MessageAnalytics {
    fun trackInternalLinkOpened(messageId: String)

    fun trackExternalLinkOpened(messageId: String)

    fun trackLinkRead(messageId: String)

    fun trackLinkUnread(messageId: String)

    /** The message screen stopped. */
    fun onStop()
}
