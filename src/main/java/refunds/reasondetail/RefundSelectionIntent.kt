/*
 * User intents; ToContinue carries the typed refund description to the presenter.
 */
package refunds.reasondetail

sealed class RefundSelectionIntent {
    data class ToContinue(val refundDescription: String) : RefundSelectionIntent()
}
