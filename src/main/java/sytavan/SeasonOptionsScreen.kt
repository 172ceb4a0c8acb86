/*
 * View contract for the season options screen, covering date pickers, selection reset, navigation
 * to refund confirmation, closing and failure display.
 */
package sytavan

import app.refund.base.RefundView
import com.selridex.feature.refunds.models.BeginRefundData
import java.util.Calendar

interface SeasonOptionsScreen : RefundView {
    fun resetSelection()
    fun showDatePickers(minDate: Calendar, startingDate: Calendar)
    fun navigateToRefundConfirmation(beginRefundData: BeginRefundData)
    fun closeAndCancel(cancelled: Boolean = false)
    fun showRefundFailure(title: String, message: String, reference: String?)
}
