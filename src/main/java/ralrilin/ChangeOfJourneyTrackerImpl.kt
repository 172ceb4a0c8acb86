/*
 * Reports change-of-journey picker clicks through the injected Tracker2, each as a screen view
 * built with a fixed screen name rather than as an event; nothing is kept between calls.
 */
package ralrilin

import app.analytics.Tracker2
import app.analytics3.ScreenView
import javax.inject.Inject

class ChangeOfJourneyTrackerImpl @Inject constructor(private val analytics: Tracker2) : ChangeOfJourneyTracker {
    /** Action's execute: nothing to send; the picker clicks below send the screen views. */
    override fun execute() {}

    /**
     * Each call sends one new screen view named for its picker.
     */
    override fun trackReasonPickerClick() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("coj_reason_picker")
                .build()
        )
    }

    override fun trackOutwardReturnPickerClick() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("coj_outward_return_picker")
                .build()
        )
    }
}
