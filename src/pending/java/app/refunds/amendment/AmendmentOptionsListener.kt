package app.refunds.amendment

import app.refund.base.RefundView
import app.refunds.model.AmendmentOption
import com.selridex.feature.refunds.models.BeginRefundData

interface AmendmentOptionsListener : RefundView {
    fun openRefund(option: AmendmentOption, refundData: BeginRefundData)
    /**
     * Every flight detail arrives as a non-null string.
     */
    fun showFlightDetails(
        origin: String,
        destination: String,
        vehicleCode: String,
        scheduledDepartureTime: String,
        scheduledArrivalTime: String,
        flightCode: String,
        showOpenReturn: Boolean
    )
    /**
     * Any confirmation field may be null, so implementations must cope with absent values.
     */
    fun showConfirmation(
        orderId: String?,
        title: String?,
        message: String?,
        ctaText: String?,
        externalLink: String?
    )

    fun showError(message: String)
    fun onClose()
}
