/*
 * Drives the refund summary screen: it fills the view from the refund view model and begin-refund
 * data, submits the refund through the ticket repository, and turns the reply into a confirmation
 * or a failure dialog. The isAwc flavour check splits most paths. One flavour confirms by token
 * with ConfirmAwcRefundRequest, and the other builds a RefundQuoteRequest from the selected items.
 * Requests run on the io scheduler and results return on the ui scheduler; the loading state is
 * set on subscribe and cleared by both result handlers. The refundConfirmed flag and
 * analyticsState are shared by the response handlers, onDestroy and the error-dialog callbacks.
 */
package app.bitmap

import android.graphics.Bitmap
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.oblavo.TicketRepository
import app.refund.RefundAnalytics
import app.refunds.model.CancelRefundRequest
import app.refunds.model.ConfirmAwcRefundRequest
import app.refunds.model.ConfirmRefundResponse
import app.refunds.model.RefundQuoteRequest
import app.ui.extensions.letAll2
import com.avantiwestcoast.R
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException
import date.DateFormatter
import formatting.FormatUtils
import refund.view.BaseRefundPresenter
import sytavan.RefundSeasonOption
import io.reactivex.Single as Observable
import app.scheduling.SchedulerProvider
import javax.inject.Inject

class RefundSummaryPresenter @Inject constructor(
    private val analytics: RefundAnalytics,
    resources: ResourceProvider,
    private val postSalesRepository: TicketRepository,
    private val schedulerProvider: SchedulerProvider,
    private val flavourProvider: FlavourProvider,
    private val bitmapUtils: BitmapUtils
) : BaseRefundPresenter<RefundSummaryView>(resources), RefundSummaryContract {

    /**
     * Last error code and description recorded by reportError, starting as two nulls. The abort
     * and dismiss analytics calls pass it on, so they carry the most recent submit failure, or
     * nulls if there was none.
     */
    private var analyticsState: RefundAnalytics.ErrorData = RefundAnalytics.ErrorData(null, null)

    /**
     * Set only when a response reports success. onDestroy reads it to decide whether to send the
     * cancel request.
     */
    private var refundConfirmed = false

    override fun attachView(view: RefundSummaryView) {
        super<BaseRefundPresenter>.attachView(view)

        // Calling onStop here records the summary-screen analytics event each time a view
        // attaches.
        onStop()
    }

    override fun onViewAttached() {
        super<BaseRefundPresenter>.onViewAttached()

        // Only the non-AWC flavour shows the ticket summary. The travel date is formatted for
        // display, or passed as null when the view model has none.
        if (!flavourProvider.isAwc()) {
            view?.showSummary(
                    refundViewModel.ticketName,
                    getRouteSummary(),
                    refundViewModel.travelDate?.let { DateFormatter.format(it.time, DateFormatter.DISPLAY_FORMAT) },
                    refundViewModel.seasonOption
            )
        }

        showClaimRefundText()
    }

    override fun onResume() {
    }

    override fun onDestroy() {
        // Cancels the pending refund on the server when a refund token exists and the refund was
        // not confirmed. The call is fire-and-forget: it is never added to disposables and its
        // result is ignored.
        if (!refundConfirmed) {
            submitRefundCancel()
        }
        view?.closeScreen()
    }

    /**
     * Stored first because beginRefund reads this.refundData and onViewAttached builds the claim
     * text from it.
     */
    override fun setRefundData2(refundData: BeginRefundData) {
        this.refundData = refundData

        if (!flavourProvider.isAwc()) {
            postSalesRepository.beginRefund(this.refundData, refundViewModel)
        }

        // Runs the attach rendering again so the summary and claim text reflect the new data.
        onViewAttached()
    }

    override fun onBackPressed() {
        view?.navigateBack()
    }

    override fun onCloseClicked() {
        view?.navigateBack()
    }

    /**
     * Retry only refreshes the submit button state and sends no request.
     */
    override fun onRetryClicked() {
        view?.updateSubmitButtonState()
    }

    override fun onTicketDetailsClicked() {
        view?.navigateToHowRefundWorks()
    }

    override fun onTicketLastUsedClicked() {
        view?.navigateToRefundConfirmed()
    }

    override fun onGoldCardReturnOptionClicked() {
        view?.navigateToRefundConfirmed()
    }

    override fun onDestroyInfoClicked() {
        view?.navigateToRefundConfirmed()
    }

    override fun onCancel(abort: Boolean) {
        // A true abort cancels the pending refund and closes the screen, then records an abort.
        // False only records a dismissal.
        if (abort) {
            cancelAndClose()
            analytics.trackSubmitErrorAborted(refundViewModel.ticketData, analyticsState, RefundAnalytics.AbortType.ABORT)
        } else {
            analytics.trackSubmitErrorDismissed(refundViewModel.ticketData, analyticsState)
        }
    }

    override fun onSupportClicked(close: Boolean) {
        // Always records a web-form abort and opens the support page. The pending refund is
        // cancelled only when close is true.
        analytics.trackSubmitErrorAborted(refundViewModel.ticketData, analyticsState, RefundAnalytics.AbortType.WEBFORM)
        view?.openUrl(resources.getString(R.string.url_booking_enquiries_support_page))

        if (close) {
            cancelAndClose()
        }
    }

    override fun onStop() {
        if (flavourProvider.isAwc()) {
            analytics.trackRefundSummary()
        } else {
            analytics.trackRefundSummaryScreen(refundViewModel.ticketData)
        }
    }

    private fun handleRefundResponse(data: ConfirmRefundResponse) {

        // Falls back to the error handling when there is no outcome or nothing to show it on
        data.data?.isSuccessful?.let { success ->
            refundViewModel.setAutomatic(data.data?.automatic)

            when (success) {
                true -> {
                    // The flag is set before the confirmation is shown, so onDestroy skips the
                    // cancel. The confirmation needs refundData, and nothing is shown when it is
                    // null.
                    refundConfirmed = true
                    refundData?.let { refund -> view?.showConfirmation(refund) }
                }
                false -> showGenericError()
            }
        } ?: handleErrorResult(data)
    }

    private fun showClaimRefundText() {
        if (!flavourProvider.isAwc()) {
            view?.hideClaimText()
        } else {
            letAll2(refundData, view) { data, view ->

                val ticketCount = data.ticketCount?.let { c -> FormatUtils.format(c) } ?: ""
                val creditMessage = buildCreditMessage(data)
                view.showClaimText(creditMessage.first, creditMessage.second,
                        resources.getStringFormatted(R.string.claim_refund_text, ticketCount))
            }
        }
    }

    private fun showFailureDialog(title: String?, message: String?, cancelable: Boolean,
                                  code: String?) {
        // A null title or message falls back to resource strings, and the default message depends
        // on the flavour. The AWC flavour passes null in place of the cancel-request button text.
        view?.showFailureDialog(
                title ?: resources.getString(R.string.refund_confirm_failure_dialog_title),
                message
                        ?: resources.getString(if (flavourProvider.isAwc())
                            R.string.refund_confirm_failure_dialog_message
                        else
                            R.string.refunds_failure_dialog_message),
                code,
                resources.getString(R.string.refunds_failure_dialog_positive_button),
                if (flavourProvider.isAwc()) null
                else resources.getString(R.string.refunds_failure_dialog_cancel_request_button_text),
                resources.getString(R.string.refunds_failure_dialog_negative_button),
                cancelable)
    }

    override fun updateSummary() {
        // Records the submit with the ticket count and the reason length, each 0 when missing.
        analytics.trackRefundSubmitted(refundViewModel.ticketData, refundData?.ticketCount ?: 0,
                refundViewModel.reason?.length ?: 0)

        if (flavourProvider.isAwc()) {
            // With the AWC flavour, nothing is sent when there is no refund token.
            refundData?.refundToken?.let { token -> postCancelRequest(ConfirmAwcRefundRequest(token)) }
        } else {
            val model = refundViewModel
            // Only selected, unexpired items go into journeys, by name. For example, three items
            // where one is unselected and one is expired send one name.
            val journeys = model.items.filter { it.isSelected && !it.isExpired }.map { it.name }
            // The first item's id and expired flag are sent whatever its selection state, so items
            // must be non-empty or first() throws NoSuchElementException. The extra reference is
            // sent only for the DESTROY season option.
            val refundQuote = RefundQuoteRequest(
                    model.ticketId,
                    model.items.first().id,
                    model.items.first().isExpired,
                    journeys,
                    model.quantity,
                    model.reason,
                    model.travelDate?.let { DateFormatter.format(it.time, DateFormatter.API_FORMAT) },
                    model.seasonOption.value,
                    if (model.seasonOption == RefundSeasonOption.DESTROY) model.extraRef else null
            )

            postRefundRequest(refundQuote)
        }
    }

    fun cancelAndClose() {
        submitRefundCancel()
        view?.closeScreen()
    }

    private fun postCancelRequest(status: ConfirmAwcRefundRequest) {
        subscribeToResult(postSalesRepository.getSeatPrices(status))
    }

    private fun postRefundRequest(status: RefundQuoteRequest) =
            subscribeToResult(postSalesRepository.getJourneys(status))

    private fun submitRefundCancel() {
        // Does nothing when there is no refund token.
        refundData?.refundToken?.let { token ->
            postSalesRepository.getReservation(CancelRefundRequest(token))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ }, { })
        }
    }

    /**
     * Used by both submit paths. The request runs on io, the loading indicator is shown on
     * subscribe, and the subscription is added to disposables.
     */
    private fun subscribeToResult(observable: Observable<ConfirmRefundResponse>) {
        disposables.add(observable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view?.setLoading(true) }
                .subscribe({ result -> onRefundResult(result) }, { error -> onRefundError(error) })
        )
    }

    private fun onRefundResult(result: ConfirmRefundResponse) {
        // There are three outcomes. Success goes to handleRefundResponse, and a graceful error
        // goes to handleErrorResult. Anything else shows the generic dialog and is reported.
        // Loading is cleared after each outcome.
        if (result.isSuccessful) {
            handleRefundResponse(result)
        } else if (result.isErrorGraceful) {
            handleErrorResult(result)
        } else {
            showGenericError()
            reportError(result)
        }

        view?.setLoading(false)
    }

    private fun onRefundError(throwable: Throwable) {
        // A UserFriendlyException with a first friendly error shows that error's title, detail and
        // code, and records them. Any other throwable, or one without such an error, shows the
        // generic dialog with no analytics.
        if (throwable is UserFriendlyException) {
            throwable.errors?.firstOrNull()?.userFriendlyError?.let { fe ->
                analytics.trackSubmitFailed(refundViewModel.ticketData, RefundAnalytics.ErrorData(fe.code, fe.detail))
                showFailureDialog(fe.title, fe.detail, false, fe.code)
            } ?: showGenericError()
        } else {
            showGenericError()
        }

        view?.setLoading(false)
    }

    /**
     * Returns the plain and bold parts of the credit message. PayPal types are checked before
     * Google Pay, and Google Pay before the card. For example, a card number ending 1234 gives the
     * card-ending text and "1234.". When nothing matches, the bold part is null.
     */
    private fun buildCreditMessage(data: BeginRefundData): Pair<String, String?> {
        val card = data.cardNumber?.let { it.takeLast(4) } ?: ""
        val message = resources.getString(R.string.refund_will_be_credited_to_the_original_payment_method_message)

        return when {
            data.paymentType == PaymentType.NETS_PAYPAL.value || data.paymentType == PaymentType.PAY_PAL.value -> Pair(
                    resources.getString(R.string.refund_will_be_credited_via_message),
                    resources.getString(R.string.refund_will_be_credited_via_message_bold_paypal))
            data.paymentType == PaymentType.GOOGLE_PAY.value -> Pair(
                    resources.getString(R.string.refund_will_be_credited_via_message),
                    resources.getString(R.string.refund_will_be_credited_via_message_bold_googlepay))
            !card.isBlank() -> Pair(
                    resources.getString(R.string.refund_will_be_credited_to_card_ending_message),
                    "$card.")
            else -> Pair(message, null)
        }
    }

    private fun handleErrorResult(result: ConfirmRefundResponse) {
        // The error is reported first. A first user-friendly error, when present, is shown and
        // ends the handling.
        reportError(result)

        result.userFriendlyErrors?.firstOrNull()?.let {
            showFailureDialog(it.title, it.detail, false, it.code)
            return
        }

        val error = result.errors.firstOrNull()
        val cancelableError = result.errors
                .firstOrNull { it.errorCode == FGErrorCode.POST_SALE_TICKET_NOT_FOUND || it.errorCode == FGErrorCode.POST_SALE_REFUND_NOT_AUTHORIZED }

        // When any error is ticket-not-found or refund-not-authorized, that error is shown as a
        // cancelable dialog instead of the first one. Otherwise the first error's description and
        // code name are shown, not cancelable.
        if (error != null && cancelableError == null) {
            showFailureDialog(null, error.errorDesc, false, error.errorCode?.name)
        }

        // When the errors list is empty, nothing matches and the generic dialog is shown.
        if (error == null || cancelableError != null) {
            cancelableError?.let { showFailureDialog(null, it.errorDesc, true, null) } ?: showGenericError()
        }
    }

    private fun showGenericError() {
        showFailureDialog(null, null, false, null)
    }

    private fun reportError(result: ConfirmRefundResponse) {
        // The status code becomes the code text. The description prefers the first user-friendly
        // detail over the first error description.
        val code = result.statusCode.toString()
        val description =
                result.userFriendlyErrors?.firstOrNull()?.detail ?: result.errors.firstOrNull()?.errorDesc

        analyticsState = RefundAnalytics.ErrorData(code, description)
        analytics.trackSubmitFailed(refundViewModel.ticketData, analyticsState)
    }

    override suspend fun onImageResultReceived(bitmap: Bitmap?) {
        // A null bitmap changes nothing. Otherwise the JPEG Base64 is stored in the view model
        // before the view shows the image and refreshes the submit button.
        bitmap?.let {
            refundViewModel.setImageBase64(bitmapUtils.bitmapToJpgBase64(bitmap))
            view?.showReplaceImageOption()
            view?.showImage(bitmap)
            view?.updateSubmitButtonState()
        }
    }
}
