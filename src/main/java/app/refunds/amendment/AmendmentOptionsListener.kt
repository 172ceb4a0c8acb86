package app.refunds.amendment

import app.refund.base.RefundView
import app.refunds.model.AmendmentOption
import com.selridex.feature.refunds.models.BeginRefundData

interface AmendmentOptionsListener : RefundView {
    fun openRefund(option: AmendmentOption, refundData: BeginRefundData)
    /**
     * The begin-refund error dialog: its texts (any may be absent), the error code shown with it and
     * whether the request may be retried.
     */
    fun showFlightDetails(
        title: String?,
        description: String?,
        positiveButton: String?,
        negativeButton: String?,
        neutralButton: String?,
        errorCode: String?,
        shouldRetry: Boolean
    )
    /**
     * The options-failure dialog. Any field may be null, so implementations must cope with absent
     * values.
     */
    fun showConfirmation(
        title: String?,
        description: String?,
        positiveButton: String?,
        negativeButton: String?,
        errorCode: String?
    )

    fun openUrl(url: String)
    fun onClose()
}
