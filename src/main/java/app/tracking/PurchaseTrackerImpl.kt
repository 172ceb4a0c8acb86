/*
 * Builds analytics events for card enrolment success and failure and sends them through the
 * tracker. It also reports the opening of the web view to the engagement helper. Both enrolment
 * events share the same category and action and differ only in their label.
 */
package app.tracking

import javax.inject.Inject
import android.content.Context
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import apptentive.AnalyticsHelper

class PurchaseTrackerImpl @Inject constructor(
    private val analytics: Tracker2,
    private val apptentive: AnalyticsHelper
) : PurchaseTracker {

    override fun trackEnrollFailed() {
        val event = AnalyticsEvent.builder()
            .setCategory("Payment Cards")
            .setAction("Enroll Payment Card")
            .setLabel("New Card Enrollment Failed")
            .build()
        analytics.trackEvent(event)
    }

    override fun trackEnrollSuccess() {
        val event = AnalyticsEvent.builder()
            .setCategory("Payment Cards")
            .setAction("Enroll Payment Card")
            .setLabel("New Card Successful Enrolled")
            .build()
        analytics.trackEvent(event)
    }

    /**
     * The context is passed on as given, and it may be null.
     */
    override fun openTicketWebView(context: Context?) {
        apptentive.engage(context, "ticketPurchaseWebViewOpened")
    }

    override fun execute() {
    }
}
