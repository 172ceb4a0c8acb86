/*
 * Screen contract the refund selection presenter drives: closing with an optional cancel flag,
 * showing begin-refund details, or showing a failure with a reference.
 */
package refunds.reasondetail

import app.refund.base.RefundView
import com.selridex.feature.refunds.models.BeginRefundData

interface RefundSelectionView : RefundView {
    fun closeAndCancel(cancel: Boolean = false)
    fun showRefundDetails(beginRefundData: BeginRefundData)
    fun showRefundFailure(title: String, message: String, reference: String?)
}
