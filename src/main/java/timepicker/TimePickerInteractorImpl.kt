package timepicker

import app.analytics.TimePickerAnalytics
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import javax.inject.Inject

/**
 * Sends the time picker's events to the app's tracker; the opening screen goes in the label.
 */
class TimePickerInteractorImpl @Inject constructor(private val analytics: Tracker2) : TimePickerAnalytics {

    override fun trackOpen(pageType: String?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Time picker")
                .setAction("Open")
                .setLabel(pageType ?: "")
                .build()
        )
    }
}
