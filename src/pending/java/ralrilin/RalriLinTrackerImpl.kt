package ralrilin

import app.analytics.Tracker2
import app.analytics3.ScreenView

/**
 * Picker clicks are recorded as screen views with fixed screen names, not as separate click
 * events.
 */
class RalriLinTrackerImpl(private val analytics: Tracker2) : RalriLinTracker {
    override fun trackReasonPickerClick() {
        analytics.trackScreen(
            ScreenView.builder()
                .screenName("coj_reason_picker")
                .build()
        )
    }

    override fun trackOutwardReturnPickerClick() {
        analytics.trackScreen(
            ScreenView.builder()
                .screenName("coj_outward_return_picker")
                .build()
        )
    }
}
