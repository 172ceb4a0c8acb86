/*
 * Presenter side of the refund summary screen: the view forwards its lifecycle and click events
 * here and gets its answers through RefundSummaryView.
 */
package app.bitmap

import android.graphics.Bitmap
import app.mvp.Presenter
import com.selridex.feature.refunds.models.BeginRefundData

/** What the refund summary screen asks of its presenter. */
interface RefundSummaryContract : Presenter<RefundSummaryView> {
    fun setRefundData2(refundData: BeginRefundData)
    fun onResume()
    fun onBackPressed()
    fun onCloseClicked()
    fun onRetryClicked()
    fun onCancel(abort: Boolean)
    fun onSupportClicked(close: Boolean)
    fun updateSummary()
    /**
     * This method suspends, so callers must call it from a coroutine, and a null bitmap is
     * allowed.
     */
    suspend fun onImageResultReceived(bitmap: Bitmap?)
    fun onTicketDetailsClicked()
    fun onTicketLastUsedClicked()
    fun onGoldCardReturnOptionClicked()
    fun onDestroyInfoClicked()
}
