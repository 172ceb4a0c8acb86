package app.bitmap

import android.graphics.Bitmap
import com.selridex.feature.refunds.models.BeginRefundData
import refund.view.RefundView
import sytavan.RefundSeasonOption

/** The refund summary screen as RefundSummaryPresenter drives it. */
interface RefundSummaryView : RefundView {
    fun showSummary(ticketName: String?, routeSummary: String?, travelDate: String?, seasonOption: RefundSeasonOption)
    fun showClaimText(message: String, boldMessage: String?, claimText: String)
    fun hideClaimText()
    fun showFailureDialog(
        title: String,
        message: String,
        code: String?,
        positiveButton: String,
        cancelRequestButton: String?,
        negativeButton: String,
        cancelable: Boolean
    )
    fun showConfirmation(refundData: BeginRefundData)
    fun showRetryButton()
    fun setLoading(loading: Boolean)
    fun hideLoading()
    fun showImage(bitmap: Bitmap)
    fun showSuccessUi()
    fun openUrl(url: String)
    fun navigateBack()
    fun closeScreen()
    fun finishScreen()
}
