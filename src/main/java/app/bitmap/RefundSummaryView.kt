package app.bitmap

import android.graphics.Bitmap
import com.selridex.feature.refunds.models.BeginRefundData
import refund.view.RefundView
import sytavan.RefundSeasonOption

/** The refund summary screen (RefundSummaryFragment) as RefundSummaryPresenter drives it. */
interface RefundSummaryView : RefundView {
    fun showSummary(ticketName: String?, routeSummary: String?, travelDate: String?, seasonOption: RefundSeasonOption)
    fun showClaimText(message: String, boldMessage: String?, claimText: String?)
    fun hideClaimText()
    fun showFailureDialog(
        title: String?,
        message: String?,
        code: String?,
        positiveButton: String?,
        cancelRequestButton: String?,
        negativeButton: String?,
        cancelable: Boolean
    )
    fun showConfirmation(refundData: BeginRefundData)
    fun updateSubmitButtonState()
    fun setLoading(loading: Boolean)
    fun showReplaceImageOption()
    fun showImage(bitmap: Bitmap)
    fun openUrl(url: String)
    fun navigateBack()
    fun closeScreen()

    /** Back to the refund options, to choose again. */
    fun navigateToHowRefundWorks()

    /** Back to the season ticket screen, to change the last used date or the gold card option. */
    fun navigateToRefundConfirmed()
}
