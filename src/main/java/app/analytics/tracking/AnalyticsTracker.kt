/*
 * Sends events and screen views to TrackerSdk, but only after tracking has been switched on
 * through enableTracking.
 */
package app.analytics.tracking

import android.content.Context
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import com.qubit.android.sdk.api.tracker.event.QBEvents
import trackersdk.TrackerSdk
import trackersdk.logging.LogLevel

class AnalyticsTracker(
    private val context: Context,
    private val trackingId: String
) : TrackingControl {

    /**
     * Guards trackEvent and trackScreen and stays false until enableTracking(true), so any earlier
     * calls are silently dropped.
     */
    private var trackingEnabled: Boolean = false

    /**
     * Only true has an effect: it starts the SDK, enables it, then sends one event built from an
     * empty builder. Enabling must come before that send, or the guard would drop it.
     */
    override fun enableTracking(enable: Boolean) {
        if (enable) {
            initConfig(context)
            enableTrackingLocal()
            trackEvent(AnalyticsEvent.factory.builder().build())
        }
    }

    private fun initConfig(context: Context) = TrackerSdk.initializer()
        .withContext(context)
        .withTrackingId(trackingId)
        .withLogLevel(LogLevel.DEBUG)
        .start()

    private fun enableTrackingLocal() {
        TrackerSdk.tracker().enable(true)
        trackingEnabled = true
    }

    override fun trackEvent(eventTrack: AnalyticsEvent) {
        if (!trackingEnabled) return
        val action = QBEvents.fromMap("trInteraction", mapOf("type" to "event", "name" to eventTrack.action))
        TrackerSdk.tracker().sendEvent(action)
    }

    override fun trackScreen(screenTrack: ScreenView) {
        if (!trackingEnabled) return
        val action = QBEvents.fromMap("trView", mapOf("type" to "screen", "name" to screenTrack.screenName))
        TrackerSdk.tracker().sendEvent(action)
    }
}
