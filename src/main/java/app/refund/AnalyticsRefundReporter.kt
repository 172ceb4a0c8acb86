/*
 * Turns each refund-flow callback into a single call on the injected tracker. Screen callbacks
 * build a ScreenView and pass it to trackScreen, and the rest build an AnalyticsEvent and pass it
 * to trackEvent. Refund-journey events share the category "Refunds" and use the same snake_case
 * name for action and label, while the five reason callbacks share the category "Post Sales
 * Options" and the action "Begin Ticket Refund" and differ only in label. Parameters come from
 * ticketDataToParams and errorDataToParams, joined with extra entries by map addition. The class
 * keeps no state besides the tracker, so its methods can be called in any order and any number of
 * times.
 */
package app.refund

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import javax.inject.Inject

/**
 * Created by injection with a Tracker2, and every track method forwards exactly one built event or
 * screen view to it and returns nothing.
 */
class AnalyticsRefundReporter @Inject constructor(private val analytics: Tracker2) : RefundAnalytics {

    /** Each refund screen sends its own view through the track calls below. */
    override fun execute() {
    }

    /**
     * The ticket and error parameter keys never overlap, so the map addition keeps all eight
     * entries; if two keys did clash, the right-hand map's value would win.
     */
    override fun trackBeginRefundFailed(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_begin_failed")
                .setLabel("refund_begin_failed")
                .setParams(ticketDataToParams(ticketData) + errorDataToParams(errorData))
                .build()
        )
    }

    /**
     * Same parameters as the failed event plus a content_type entry holding the abort type's
     * label, for example "Webform" for WEBFORM, which makes nine entries.
     */
    override fun trackBeginRefundErrorAborted(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData, abortType: RefundAnalytics.AbortType) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_begin_error_aborted")
                .setLabel("refund_begin_error_aborted")
                .setParams(ticketDataToParams(ticketData) + errorDataToParams(errorData) + mapOf("content_type" to abortType.analyticsLabel))
                .build()
        )
    }

    /**
     * Sends only the screen name, with no ticket parameters, unlike the later refund screens that
     * receive TicketData.
     */
    override fun trackBeginRefundScreen() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("begin_refund")
                .build()
        )
    }

    /**
     * value and quantity go in unchanged as Int entries, so value 1250 and quantity 2 add those
     * two numbers beside the six ticket keys, giving eight entries.
     */
    override fun trackRefundSubmitted(ticketData: RefundAnalytics.TicketData, value: Int, quantity: Int) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_submitted")
                .setLabel("refund_submitted")
                .setParams(ticketDataToParams(ticketData) + mapOf("value" to value, "quantity" to quantity))
                .build()
        )
    }

    /**
     * Uses the screen name "refund_summary_screen" with ticket parameters, while
     * trackRefundSummary sends the separate name "refund_summary" with none, so the two are
     * reported as different screens.
     */
    override fun trackRefundSummaryScreen(ticketData: RefundAnalytics.TicketData) {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("refund_summary_screen")
                .setParams(ticketDataToParams(ticketData))
                .build())
    }

    /**
     * Sends "refund_confirmation" without parameters, while trackConfirmationScreen sends
     * "refund_confirmation_screen" with ticket data and a value.
     */
    override fun trackRefundConfirmationScreen() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("refund_confirmation")
                .build()
        )
    }

    /**
     * The reason callbacks carry no ticket data and no params, so the label alone tells which
     * reason was chosen.
     */
    override fun trackTrainLateReason() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Post Sales Options")
                .setAction("Begin Ticket Refund")
                .setLabel("Reason: Train was late or cancelled")
                .build()
        )
    }

    /**
     * Mirrors trackBeginRefundErrorAborted with the submit-stage action, so the two stages differ
     * only in action and label.
     */
    override fun trackSubmitErrorAborted(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData, abortType: RefundAnalytics.AbortType) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_submit_error_aborted")
                .setLabel("refund_submit_error_aborted")
                .setParams(ticketDataToParams(ticketData) + errorDataToParams(errorData) + mapOf("content_type" to abortType.analyticsLabel))
                .build()
        )
    }

    /**
     * Like the other ticket-data screens, it adds nothing beyond the six ticket keys.
     */
    override fun trackReasonExplanationScreen(ticketData: RefundAnalytics.TicketData) {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("refund_reason_explanation_screen")
                .setParams(ticketDataToParams(ticketData))
                .build())
    }

    /**
     * number_of_passengers is added as an Int entry next to the six ticket keys.
     */
    override fun trackTicketsSelected(ticketData: RefundAnalytics.TicketData, numberOfPassengers: Int) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_tickets_selected")
                .setLabel("refund_tickets_selected")
                .setParams(ticketDataToParams(ticketData) + mapOf("number_of_passengers" to numberOfPassengers))
                .build()
        )
    }

    /**
     * Submit-stage counterpart of trackBeginRefundFailed, with the same eight-entry parameter map.
     */
    override fun trackSubmitFailed(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_submit_failed")
                .setLabel("refund_submit_failed")
                .setParams(ticketDataToParams(ticketData) + errorDataToParams(errorData))
                .build()
        )
    }

    /**
     * Builds its map directly instead of using the ticket helper, and success is sent as the text
     * "true" or "false"; the unchecked cast does not filter values, so a null itemId or itemName
     * stays in the map as a null entry.
     */
    override fun trackReasonSelected(itemId: String?, itemName: String?, success: Boolean) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_reason_selected")
                .setLabel("refund_reason_selected")
                .setParams(@Suppress("UNCHECKED_CAST") (mapOf("item_id" to itemId, "item_name" to itemName, "success" to success.toString()) as Map<String, Any>))
                .build()
        )
    }

    override fun trackDidNotTravelReason() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Post Sales Options")
                .setAction("Begin Ticket Refund")
                .setLabel("Reason: Did not travel")
                .build()
        )
    }

    /**
     * Carries the same six ticket keys as the refund events, and the ticket selection and season
     * details screens below are built the same way.
     */
    override fun trackReasonsScreen(ticketData: RefundAnalytics.TicketData) {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("refund_reasons_screen")
                .setParams(ticketDataToParams(ticketData))
                .build())
    }

    override fun trackTicketSelectionScreen(ticketData: RefundAnalytics.TicketData) {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("refund_ticket_selection_screen")
                .setParams(ticketDataToParams(ticketData))
                .build())
    }

    override fun trackSeasonDetailsScreen(ticketData: RefundAnalytics.TicketData) {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("refund_season_details_screen")
                .setParams(ticketDataToParams(ticketData))
                .build())
    }

    /**
     * A dismissal carries the same ticket and error parameters as the failure event of its stage,
     * but no abort type.
     */
    override fun trackBeginErrorDismissed(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_begin_error_dismissed")
                .setLabel("refund_begin_error_dismissed")
                .setParams(ticketDataToParams(ticketData) + errorDataToParams(errorData))
                .build()
        )
    }

    override fun trackNoLongerNeededReason() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Post Sales Options")
                .setAction("Begin Ticket Refund")
                .setLabel("Reason: Ticket no longer needed")
                .build()
        )
    }

    /**
     * Sends no parameters, in contrast to trackRefundSummaryScreen.
     */
    override fun trackRefundSummary() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("refund_summary")
                .build()
        )
    }

    /**
     * The only screen view that adds an entry on top of the ticket data; value goes in unchanged
     * as an Int.
     */
    override fun trackConfirmationScreen(ticketData: RefundAnalytics.TicketData, value: Int) {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("refund_confirmation_screen")
                .setParams(ticketDataToParams(ticketData) + mapOf("value" to value))
                .build()
        )
    }

    /**
     * Submit-stage counterpart of trackBeginErrorDismissed, with the same eight-entry parameter
     * map.
     */
    override fun trackSubmitErrorDismissed(ticketData: RefundAnalytics.TicketData, errorData: RefundAnalytics.ErrorData) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_submit_error_dismissed")
                .setLabel("refund_submit_error_dismissed")
                .setParams(ticketDataToParams(ticketData) + errorDataToParams(errorData))
                .build()
        )
    }

    override fun trackOtherReason() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Post Sales Options")
                .setAction("Begin Ticket Refund")
                .setLabel("Reason: Other")
                .build()
        )
    }

    /**
     * Sent without ticket data, so this screen view carries only its name.
     */
    override fun trackRefundUnavailableScreen() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("refund_unavailable")
                .build()
        )
    }

    /**
     * A null reason becomes an empty map through orEmpty, so no reason key is sent; a reason of
     * "moved" adds "reason" to "moved" as a seventh entry.
     */
    override fun trackSeasonDetailsSubmitted(ticketData: RefundAnalytics.TicketData, reason: String?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Refunds")
                .setAction("refund_season_details_submitted")
                .setLabel("refund_season_details_submitted")
                .setParams(ticketDataToParams(ticketData) + reason?.let { mapOf("reason" to it) }.orEmpty())
                .build()
        )
    }


    /**
     * The last of the five reason callbacks, built like trackTrainLateReason with only the label
     * changed.
     */
    override fun trackDifferentTicketReason() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Post Sales Options")
                .setAction("Begin Ticket Refund")
                .setLabel("Reason: Different ticket needed")
                .build()
        )
    }
}
