package app.tracking

/**
 * Shorthands that build the event and screen models and send them.
 */
interface TrackingHelper {
    fun trackEvent(category: String, action: String, label: String)

    fun trackScreen(screenName: String)
}
