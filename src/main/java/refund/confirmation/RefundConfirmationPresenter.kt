/*
 * Presenter contract for the refund confirmation screen: it handles confirm clicks and receives
 * the refund data to display.
 */
package refund.confirmation

import app.mvp.Presenter
import com.selridex.feature.refunds.models.BeginRefundData

interface RefundConfirmationPresenter : Presenter<RefundConfirmationView> {

    fun onConfirmClicked()
    fun onRefundReceived(refundData: BeginRefundData)
}
