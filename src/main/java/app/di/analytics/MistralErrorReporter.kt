/*
 * Sends a single Mistral data error event to the analytics tracker.
 */
package app.di.analytics

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent

open class MistralErrorReporter(private val analytics: Tracker2) {

    /**
     * The message goes into the label as it is, so a null message yields "Error retrieving Mistral
     * data: null".
     */
    fun reportError(message: String?) {
        analytics.trackEvent(
            AnalyticsEvent
                .builder()
                .setCategory("Mistral")
                .setAction("Mistral data error")
                .setLabel("Error retrieving Mistral data: $message")
                .build()
        )
    }
}
