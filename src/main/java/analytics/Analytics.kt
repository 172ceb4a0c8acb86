package analytics

/**
 * Events of the push notifications.
 */
interface Analytics {
    fun trackNotificationDismissed(messageId: String)
}
