/*
 * Drives a screen that loads amendment options and starts a refund for the chosen one. Attaching a
 * view records a screen analytics event. onRetry tells the reducer loading has begun, fetches
 * options on the io scheduler and delivers them on the ui scheduler. handleResult then dispatches
 * an outcome to the reducer and may show a dialog, while handleError only shows a dialog; both
 * clear loading. Selecting an option records analytics, stores it in amendmentOption and calls
 * requestBeginRefund, and showRefundData later reads that stored option, so a selection must come
 * first.
 */
package app.refunds.amendment

import app.config.FlavourProvider
import app.config.ResourceProvider
import app.oblavo.TicketRepository
import app.refund.RefundAnalytics
import app.refund.base.RefundBasePresenter
import app.refunds.model.AmendmentOption
import app.refunds.model.AmendmentOptionsResponse
import app.refunds.model.BeginRefundRequest
import app.refunds.model.BeginRefundResponse
import app.scheduling.SchedulerProvider
import javax.inject.Inject
import app.refunds.amendment.AmendmentOptionsViewModel as RefundReducer
import com.avantiwestcoast.R
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException

class AmendmentOptionsPresenter @Inject constructor(
    private val analytics: RefundAnalytics,
    private val resourceProvider: ResourceProvider,
    private val flavourProvider: FlavourProvider,
    private val reducer: RefundReducer,
    schedulerProvider: SchedulerProvider,
    postSalesRepository: TicketRepository
) : RefundBasePresenter<AmendmentOptionsListener>(
    resourceProvider,
    postSalesRepository,
    schedulerProvider,
    analytics
), AmendmentOptionsView {

    /**
     * Set only in onAmendmentSelected; reading it in showRefundData before any selection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var amendmentOption: AmendmentOption

    override fun attachView(view: AmendmentOptionsListener) {
        super<RefundBasePresenter>.attachView(view)
        // Records the screen analytics event on every attach; onStop stops nothing.
        onStop()
    }

    override fun onRetry() {
        // Dispatched before subscribing, so the reducer gets Load even if the request later fails.
        dispatch(AmendmentOptionsEvent.Load)

        // The io scheduler runs the fetch and the ui scheduler delivers the result, since both
        // handlers call the view; updateLoading runs at subscribe time.
        disposables.add(
            postSalesRepository.getCoaches()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { updateLoading() }
                .subscribe(
                    ::handleResult,
                    ::handleError
                )
        )
    }

    override fun onStop() {
        // Awc tracks a fixed begin-refund screen, while other flavours pass the screen from
        // refundViewModel.
        if (flavourProvider.isAwc()) {
            analytics.trackBeginRefundScreen()
        } else {
            analytics.trackReasonsScreen(refundViewModel.screen)
        }
    }

    private fun handleResult(result: AmendmentOptionsResponse) {
        // Null data only shows the errors and dispatches nothing. With data, a graceful error
        // beats an empty list, which beats the success flag. Example: two options with
        // isSuccessful true dispatch OnSuccess with both, but with isSuccessful false they show
        // the default dialog and dispatch Failure.
        when {
            result.data != null -> when {
                result.isErrorGraceful -> {
                    showResultErrors(result)
                    dispatch(AmendmentOptionsEvent.Failure)
                }
                result.data!!.amendmentOptions.isEmpty() -> {
                    showFailureDialog()
                    dispatch(AmendmentOptionsEvent.Failure)
                }
                else -> if (result.isSuccessful) {
                    dispatch(AmendmentOptionsEvent.OnSuccess(result.data!!.amendmentOptions))
                } else {
                    showFailureDialog()
                    dispatch(AmendmentOptionsEvent.Failure)
                }
            }
            else -> showResultErrors(result)
        }

        // Runs after every branch, including null data, so loading is cleared after any result.
        view?.setLoading(false)
    }

    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is UserFriendlyException -> {
                // Only the first error's friendly text is used; a null or empty errors list or a
                // null friendly error falls back to the default dialog.
                val userFriendlyError = throwable.errors?.firstOrNull()?.userFriendlyError

                userFriendlyError?.apply {
                    showFailureDialog(
                        title = title,
                        description = detail,
                        code = code
                    )
                } ?: showFailureDialog()
            }
            else -> showFailureDialog()
        }

        // A thrown error dispatches no Failure event, only the dialog and the cleared loading.
        view?.setLoading(false)
    }

    /**
     * Uses the first match in order: the first user-friendly error, else the first plain error
     * with its code name, else the default dialog.
     */
    private fun showResultErrors(response: AmendmentOptionsResponse) {
        response
            .userFriendlyErrors
            ?.firstOrNull()
            ?.apply {
                showFailureDialog(
                    title = title,
                    description = detail,
                    code = code
                )
                // Returns from showResultErrors itself, not just the apply block, so only one
                // dialog is shown.
                return
            }

        response
            .errors
            .firstOrNull()
            ?.apply {
                showFailureDialog(description = errorDesc, code = errorCode?.name)
                return
            }

        showFailureDialog()
    }

    /**
     * Null arguments fall back to the options dialog strings, but the error code may stay null.
     * The positive button cancels the request and the negative one tries again.
     */
    private fun showFailureDialog(
        title: String? = null,
        description: String? = null,
        code: String? = null
    ) {
        view?.showConfirmation(
            title = title ?: resourceProvider.getString(R.string.refunds_failure_options_dialog_title),
            description = description ?: resourceProvider.getString(R.string.refunds_failure_options_dialog_message),
            errorCode = code,
            positiveButton = resourceProvider.getString(R.string.refunds_failure_dialog_cancel_request_button_text),
            negativeButton = resourceProvider.getString(R.string.refund_options_dialog_try_again_button_text)
        )
    }

    override fun onAmendmentSelected(selectedAmendmentOption: AmendmentOption) {
        // On Awc the title is matched against five string resources, each with its own analytics
        // call, and a title matching none records nothing.
        if (flavourProvider.isAwc()) {
            when (selectedAmendmentOption.title) {
                resourceProvider.getString(R.string.refunds_content_option_1) -> analytics.trackDidNotTravelReason()
                resourceProvider.getString(R.string.refunds_content_option_2) -> analytics.trackTrainLateReason()
                resourceProvider.getString(R.string.refunds_content_option_3) -> analytics.trackDifferentTicketReason()
                resourceProvider.getString(R.string.refunds_content_option_4) -> analytics.trackNoLongerNeededReason()
                resourceProvider.getString(R.string.refunds_content_option_5) -> analytics.trackOtherReason()
            }
        } else {
            // Other flavours record the id and title generically, with false as the third
            // argument.
            analytics.trackReasonSelected(
                itemId = selectedAmendmentOption.id.toString(),
                itemName = selectedAmendmentOption.title,
                false
            )
        }

        // Stored before the request starts so showRefundData can pair it with the returned data.
        amendmentOption = selectedAmendmentOption

        // Awc builds the request from the ticket id alone, and other flavours use
        // getBeginRefundRequest.
        requestBeginRefund(
            if (flavourProvider.isAwc()) {
                BeginRefundRequest(ticketId = refundViewModel.ticketId)
            } else {
                getBeginRefundRequest()
            }
        )
    }

    override fun onVisitSupportClicked(closePage: Boolean) {
        view?.openUrl(resourceProvider.getString(R.string.url_booking_enquiries_support_page))

        // When closePage is true the screen also closes after the support page opens.
        if (closePage) {
            view?.onClose()
        }
    }

    /**
     * The first user-friendly error is used if present. Otherwise the first error coded
     * POST_SALE_NOT_POSSIBLE or POST_SALE_REFUND_FAILED is shown as retryable, else the default
     * failure. Example: only other error codes and no friendly errors give the default.
     */
    override fun handleErrorResult(result: BeginRefundResponse) {
        result.userFriendlyErrors?.firstOrNull()?.apply {
            handleBeginRefundFailure(title, detail, code)
        } ?: result.errors.firstOrNull {
            it.errorCode == FGErrorCode.POST_SALE_NOT_POSSIBLE || it.errorCode == FGErrorCode.POST_SALE_REFUND_FAILED
        }?.apply {
            handleBeginRefundFailure(description = errorDesc, isRetryable = true)
        } ?: handleBeginRefundFailure()
    }

    /**
     * Uses the general refund failure strings and three buttons, and passes isRetryable on as
     * shouldRetry.
     */
    override fun handleBeginRefundFailure(
        title: String?,
        description: String?,
        code: String?,
        isRetryable: Boolean
    ) {
        view?.showFlightDetails(
            title = title ?: resourceProvider.getString(R.string.refunds_failure_dialog_title),
            description = description ?: resourceProvider.getString(R.string.refunds_failure_dialog_message),
            errorCode = code,
            positiveButton = resourceProvider.getString(R.string.refunds_failure_dialog_positive_button),
            negativeButton = resourceProvider.getString(R.string.refunds_failure_dialog_cancel_request_button_text),
            neutralButton = resourceProvider.getString(R.string.refunds_failure_dialog_negative_button),
            shouldRetry = isRetryable
        )
    }

    private fun updateLoading() {
        // The Awc flavour passes false, so it shows no loading indicator here.
        view?.setLoading(!flavourProvider.isAwc())
    }

    private fun dispatch(event: AmendmentOptionsEvent) {
        reducer.dispatch(event)
    }

    /**
     * Only true has an effect, closing the view; false is ignored.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            view?.onClose()
        }
    }

    override fun onNeedHelpClicked() {
        view?.openUrl(resourceProvider.getString(R.string.url_refunds_help_page))
    }

    /**
     * Relies on a prior onAmendmentSelected, since amendmentOption is read here.
     */
    override fun showRefundData(beginRefundData: BeginRefundData) {
        view?.openRefund(amendmentOption, beginRefundData)
    }
}
