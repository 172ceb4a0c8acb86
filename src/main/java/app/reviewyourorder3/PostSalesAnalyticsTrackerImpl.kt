/*
 * Sends each post-sales step to the injected tracker as an event in the "Refunds" category, with
 * action and label set to the same step name. Every event takes its parameters from
 * ticketDataToParams. The four methods differ only in that name, except that the failure event
 * also adds error parameters.
 */
package app.reviewyourorder3

import app.analytics.Tracker2 as Tracker
import app.analytics3.AnalyticsEvent
import app.refund.RefundAnalytics
import app.refund.errorDataToParams
import app.refund.ticketDataToParams
import javax.inject.Inject

class PostSalesAnalyticsTrackerImpl @Inject constructor(
    private val analytics: Tracker
) : PostSalesAnalyticsTracker {

    override fun trackRefundTapped(ticketData: RefundAnalytics.TicketData) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_tapped")
                .setLabel("refund_tapped")
                .setParams(ticketDataToParams(ticketData))
                .build()
        )
    }

    override fun trackPostSalesInitiated(ticketData: RefundAnalytics.TicketData) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("oblavo_initiated")
                .setLabel("oblavo_initiated")
                .setParams(ticketDataToParams(ticketData))
                .build()
        )
    }

    override fun trackPostSalesSuccess(ticketData: RefundAnalytics.TicketData) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("oblavo_success")
                .setLabel("oblavo_success")
                .setParams(ticketDataToParams(ticketData))
                .build()
        )
    }

    /**
     * When errorData is null, orEmpty supplies an empty collection, so the failure event carries
     * only the ticket parameters.
     */
    override fun trackPostSalesFailure(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("oblavo_failure")
                .setLabel("oblavo_failure")
                .setParams(ticketDataToParams(ticketData) + errorData?.let(::errorDataToParams).orEmpty())
                .build()
        )
    }
}
