/*
 * Presenter contract: store the chosen refund reason, then handle user intents.
 */
package refunds.reasondetail

import app.mvp.Presenter

interface RefundSelectionContract : Presenter<RefundSelectionView> {
    fun setRefundReason(reasonTitle: String, selection: Int)
    fun handleIntent(intent: RefundSelectionIntent)
}
