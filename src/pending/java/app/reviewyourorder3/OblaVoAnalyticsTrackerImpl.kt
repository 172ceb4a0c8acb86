package app.reviewyourorder3

import app.analytics.Tracker
import app.analytics3.AnalyticsEvent
import app.refund.RefundAnalytics
import app.refund.toParams

/**
 * Every event uses category "Refunds", with action and label set to the same string.
 */
class OblaVoAnalyticsTrackerImpl(
    private val analytics: Tracker
) : OblaVoAnalyticsTracker {

    /**
     * Sent when refund is tapped, before any post-sales request.
     */
    override fun trackRefundTapped(ticketData: RefundAnalytics.TicketData) {
        analytics.trackEvent(
            AnalyticsEvent.newBuilder()
                .setCategory("Refunds")
                .setAction("refund_tapped")
                .setLabel("refund_tapped")
                .setParams(ticketData.toParams())
                .build()
        )
    }

    /**
     * Sent when the post-sales request starts.
     */
    override fun trackOblaVoInitiated(ticketData: RefundAnalytics.TicketData) {
        analytics.trackEvent(
            AnalyticsEvent.newBuilder()
                .setCategory("Refunds")
                .setAction("oblavo_initiated")
                .setLabel("oblavo_initiated")
                .setParams(ticketData.toParams())
                .build()
        )
    }

    /**
     * Sent when the post-sales request succeeds.
     */
    override fun trackOblaVoSuccess(ticketData: RefundAnalytics.TicketData) {
        analytics.trackEvent(
            AnalyticsEvent.newBuilder()
                .setCategory("Refunds")
                .setAction("oblavo_success")
                .setLabel("oblavo_success")
                .setParams(ticketData.toParams())
                .build()
        )
    }

    /**
     * A null errorData adds nothing through orEmpty, so the event then carries only ticket
     * parameters.
     */
    override fun trackOblaVoFailure(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData?) {
        analytics.trackEvent(
            AnalyticsEvent.newBuilder()
                .setCategory("Refunds")
                .setAction("oblavo_failure")
                .setLabel("oblavo_failure")
                .setParams(ticketData.toParams() + errorData?.toParams().orEmpty())
                .build()
        )
    }
}
