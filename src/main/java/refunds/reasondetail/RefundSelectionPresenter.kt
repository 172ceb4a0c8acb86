/*
 * Drives the refund-reason screen: setRefundReason stores the chosen reason, and a ToContinue
 * intent marks loading in the reducer, records the description, reports the selection and asks to
 * begin the refund. showRefundData copies the stored reason fields into refundViewModel before
 * showing the begin-refund details, and the failure handler falls back to default strings.
 */
package refunds.reasondetail

import app.config.ResourceProvider
import app.oblavo.TicketRepository
import app.refund.RefundAnalytics
import app.refund.base.RefundBasePresenter
import com.avantiwestcoast.R
import com.selridex.feature.refunds.models.BeginRefundData
import app.scheduling.SchedulerProvider
import javax.inject.Inject

class RefundSelectionPresenter @Inject constructor(
    private val analytics: RefundAnalytics,
    private val reducer: RefundSelectionReducer,
    resources: ResourceProvider,
    postSalesRepository: TicketRepository,
    schedulerProvider: SchedulerProvider
) : RefundBasePresenter<RefundSelectionView>(resources, postSalesRepository, schedulerProvider, analytics), RefundSelectionContract {

    /**
     * All three stay null until setRefundReason and a ToContinue intent run; showRefundData copies
     * them as they are.
     */
    private var reasonTitle: String? = null
    private var reasonIndex: Int? = null
    private var refundDescription: String? = null

    override fun setRefundReason(reasonTitle: String, selection: Int) {
        this.reasonTitle = reasonTitle
        reasonIndex = selection
    }

    override fun handleIntent(intent: RefundSelectionIntent) {
        when (intent) {
            is RefundSelectionIntent.ToContinue -> {
                dispatchEvent(RefundSelectionEvent.LoadingEvent)
                refundDescription = intent.refundDescription
                // A null reasonIndex gives the text "null"; the last argument is true only for a
                // non-empty description, so "" gives false and "late" gives true.
                analytics.trackReasonSelected(reasonIndex.toString(), reasonTitle, refundDescription?.isEmpty() != true)
                // The flavours that refund by ticket id name the ticket, as the option screen does.
                requestBeginRefund(getBeginRefundRequest().copy(ticketId = refundViewModel.ticketId))
            }
        }
    }

    /**
     * A null title or message falls back to the default failure strings; the reference is passed
     * through unchanged.
     */
    override fun handleBeginRefundFailure(title: String?, message: String?, reference: String?, retryable: Boolean) {
        view?.showRefundFailure(
            title ?: resources.getString(R.string.refunds_failure_dialog_title),
            message ?: resources.getString(R.string.refunds_failure_dialog_message),
            reference
        )
    }

    override fun showRefundData(beginRefundData: BeginRefundData) {
        this.refundViewModel.setReasonTitle(this.reasonTitle)
        this.refundViewModel.setReasonIndex(this.reasonIndex)
        this.refundViewModel.setRefundDescription(this.refundDescription)
        view?.showRefundDetails(beginRefundData)
    }

    /**
     * Calls onStop right after attaching, so the reason explanation screen is tracked on attach as
     * well as on stop.
     */
    override fun attachView(view: RefundSelectionView) {
        super<RefundBasePresenter>.attachView(view)
        onStop()
    }

    private fun dispatchEvent(event: RefundSelectionEvent) {
        reducer.dispatch(event)
    }

    override fun onStop() {
        analytics.trackReasonExplanationScreen(refundViewModel.getReasonExplanation())
    }
}
