package app.reviewyourorder3

import app.refund.RefundAnalytics

/**
 * One method per step of the refund flow; each reports the same ticket parameters.
 */
interface OblaVoAnalyticsTracker {
    fun trackRefundTapped(ticketData: RefundAnalytics.TicketData)
    fun trackOblaVoInitiated(ticketData: RefundAnalytics.TicketData)
    fun trackOblaVoSuccess(ticketData: RefundAnalytics.TicketData)
    /**
     * errorData is optional; without it only ticket parameters are sent.
     */
    fun trackOblaVoFailure(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData?)
}
