/*
 * Contract for reporting the refund and post-sales steps (tapped, initiated, succeeded and
 * failed), each keyed by ticket data; a failure may also carry error data.
 */
package app.reviewyourorder3

import app.refund.RefundAnalytics

interface PostSalesAnalyticsTracker {
    fun trackRefundTapped(ticketData: RefundAnalytics.TicketData)
    fun trackPostSalesInitiated(ticketData: RefundAnalytics.TicketData)
    fun trackPostSalesSuccess(ticketData: RefundAnalytics.TicketData)
    fun trackPostSalesFailure(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData?)
}
