/*
 * User actions the refund ticket presenter handles: the Continue tap, and a checkbox toggle
 * identified by ticket id.
 */
package app.refunds.selvodor

sealed class RefundTicketSelectionIntent {
    object ContinueClicked : RefundTicketSelectionIntent()
    data class TicketSelected(val ticketId: String) : RefundTicketSelectionIntent()
}
