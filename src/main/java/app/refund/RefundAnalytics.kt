/*
 * Declares the refund analytics contract: the parameter holders TicketData and ErrorData, the
 * AbortType labels, and one method for each tracked refund screen or user action, which
 * AnalyticsRefundReporter implements by building tracker events.
 */
package app.refund

import app.analytics.Action

/**
 * Extends Action, so implementers must also supply the execute method that comes from it.
 */
interface RefundAnalytics : Action {

    /**
     * Every field is nullable and defaults to null, so callers pass only what they know;
     * ticketDataToParams still emits all six keys, with null values for missing fields.
     */
    data class TicketData(
        val ticketName: String? = null,
        val deliveryMethod: String? = null,
        val ticketType: String? = null,
        val operator: String? = null,
        val origin: String? = null,
        val destination: String? = null,
    )

    /**
     * When turned into params, a missing errorMessage is replaced by fallback text, but a missing
     * errorCode stays null.
     */
    data class ErrorData(
        val errorCode: String? = null,
        val errorMessage: String? = null
    )

    /**
     * analyticsLabel is the text the reporter sends under content_type for both abort events.
     */
    enum class AbortType(val analyticsLabel: String) {
        WEBFORM("Webform"),
        ABORT("Abort")
    }

    fun trackBeginRefundFailed(ticketData: TicketData, errorData: ErrorData)

    fun trackBeginRefundErrorAborted(ticketData: TicketData, errorData: ErrorData, abortType: AbortType)

    fun trackBeginRefundScreen()

    fun trackBeginErrorDismissed(ticketData: TicketData, errorData: ErrorData)

    fun trackReasonsScreen(ticketData: TicketData)

    // ==== Train was late or cancelled flow ===============================
    fun trackTrainLateReason()

    fun trackReasonExplanationScreen(ticketData: TicketData)

    fun trackTicketSelectionScreen(ticketData: TicketData)

    fun trackRefundSummary()

    fun trackRefundConfirmationScreen()

    // ==== Different ticket needed flow ==================================
    fun trackDifferentTicketReason()

    // ==== No longer needed flow =========================================

    fun trackNoLongerNeededReason()

    // ==== Other flow ====================================================

    fun trackOtherReason()

    // ==== Did not travel flow ===================================

    fun trackDidNotTravelReason()

    fun trackRefundSubmitted(ticketData: TicketData, value: Int, quantity: Int)

    fun trackRefundSummaryScreen(ticketData: TicketData)

    fun trackSubmitFailed(ticketData: TicketData, errorData: ErrorData)

    fun trackSubmitErrorAborted(ticketData: TicketData, errorData: ErrorData, abortType: AbortType)

    fun trackSubmitErrorDismissed(ticketData: TicketData, errorData: ErrorData)

    /**
     * The only method that takes raw item fields instead of TicketData, and its success flag is
     * sent as text.
     */
    fun trackReasonSelected(itemId: String?, itemName: String?, success: Boolean)

    fun trackTicketsSelected(ticketData: TicketData, numberOfPassengers: Int)

    fun trackSeasonDetailsScreen(ticketData: TicketData)

    /**
     * A null reason leaves the reason key out entirely instead of sending null.
     */
    fun trackSeasonDetailsSubmitted(ticketData: TicketData, reason: String?)

    fun trackRefundUnavailableScreen()

    fun trackConfirmationScreen(ticketData: TicketData, value: Int)
}
