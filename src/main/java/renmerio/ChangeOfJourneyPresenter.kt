/*
 * Presents the change-of-journey reason picker: it loads amendment options from the ticket
 * repository, turns each outcome into a reducer event or an error dialog with a retry button, and
 * submits the change request through the search handler. The ticket id and search request are
 * shared state set by initArgs, which must run before submit or onAmendmentSelected. Every
 * subscription goes into the inherited disposables, and the search handler receives that same
 * container.
 */
package renmerio

import app.renmerio.ChangeOfJourneyPresenter as ChangeOfJourneySearchHandler
import app.config.ResourceProvider
import app.mvp.BasePresenter
import app.oblavo.TicketRepository
import app.refunds.amendment.AmendmentOptionsEvent
import app.refunds.amendment.AmendmentOptionsEvent.Failure
import app.refunds.amendment.AmendmentOptionsEvent.Load
import app.refunds.amendment.AmendmentOptionsEvent.OnSuccess
import app.refunds.amendment.AmendmentOptionsViewModel
import app.refunds.model.AmendmentOption
import app.refunds.model.AmendmentOptionsResponse
import ralrilin.ChangeOfJourneyTracker
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL
import com.selridex.net.models.ErrorItem
import com.selridex.net.models.UserFriendlyException
import app.scheduling.SchedulerProvider
import javax.inject.Inject

class ChangeOfJourneyPresenter @Inject constructor(
    private val analytics: ChangeOfJourneyTracker,
    private val schedulerProvider: SchedulerProvider,
    private val reducer: AmendmentOptionsViewModel,
    private val resourceProvider: ResourceProvider,
    private val postSalesRepository: TicketRepository,
    private val searchHandler: ChangeOfJourneySearchHandler
) : BasePresenter<ChangeOfJourneyView>(), ChangeOfJourneyContract {

    /**
     * Both lateinit fields are read without checks, so using them before initArgs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ticketId: String
    private lateinit var searchRequest: ChangeOfJourneyRequestWL

    override fun initArgs(args: ReasonArgs) {
        searchRequest = args.searchRequest
        ticketId = args.ticketId
    }

    override fun attachView(view: ChangeOfJourneyView) {
        // The qualified super call picks the contract's attachView implementation; attaching then
        // records the reason-picker analytics event through onStop.
        super<ChangeOfJourneyContract>.attachView(view)
        onStop()
    }

    override fun onStop() {
        analytics.trackReasonPickerClick()
    }

    /**
     * Hands the stored ticket id and request to the search handler and maps its callbacks onto the
     * view. The error dialog's try-again action calls this method again with the same arguments.
     * Its cancel action passes the inverse of isRetriable to showDialogOrCancel.
     */
    private fun submitChangeRequest() {
        searchHandler.requestWlChange(
            ticketId = ticketId,
            request = searchRequest,
            compositeDisposable = disposables,
            showProgressDialog = {
                view?.setLoading(it)
            },
            displaySuccessModal = {
                view?.navigateToTicketSelection()
            },
            handleErrorDialog = { title, message, code, isRetriable ->
                view?.showDialog(
                    title = title,
                    message = message,
                    tag = code,
                    negativeButtonText = resourceProvider.getString(R.string.change_of_journey_failure_dialog_negative_button),
                    cancelAction = { view?.showDialogOrCancel(!isRetriable) },
                    okAction = {
                        submitChangeRequest()
                    },
                    positiveButtonText = resourceProvider.getString(R.string.refund_options_dialog_try_again_button_text)
                )
            }
        )
    }

    override fun submit() = submitChangeRequest()

    override fun onHelpClicked() {
        view?.openUrl(resourceProvider.getString(R.string.url_coj_help_page))
    }

    /**
     * Load is dispatched before subscribing so the reducer enters its loading state first. The
     * request runs on the io scheduler and results arrive on main. The success and error callbacks
     * both end by clearing the loading flag that doOnSubscribe set.
     */
    override fun retryRequest() {
        dispatch(Load)
        disposables.add(
            postSalesRepository.getSeatLayouts()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .doOnSubscribe { view?.setLoading(true) }
                .subscribe({ result ->
                    result.data?.let { response ->
                        if (result.isErrorGraceful) {
                            // A graceful error is reported from the response's own error lists,
                            // even when data is present.
                            showResultErrors(result)
                            dispatch(Failure)
                        } else {
                            when {
                                // This is checked before isSuccessful, so a successful response
                                // with no options still gets the generic dialog and a Failure
                                // event.
                                response.amendmentOptions.isEmpty() -> {
                                    showErrorDialog()
                                    dispatch(Failure)
                                }
                                result.isSuccessful -> dispatch(OnSuccess(response.amendmentOptions))
                                else -> {
                                    showErrorDialog()
                                    dispatch(Failure)
                                }
                            }
                        }
                    } ?: run {
                        // When data is null, the errors are shown but no reducer event is
                        // dispatched after the earlier Load.
                        showResultErrors(result)
                    }

                    view?.setLoading(false)
                }, { throwable ->
                    when (throwable) {
                        is UserFriendlyException -> {
                            // Only the first error item is used; if it has no user-friendly error,
                            // the generic dialog is shown.
                            val error: ErrorItem? = throwable.errors?.firstOrNull()
                            val resultError = error?.userFriendlyError
                            if (resultError != null) {
                                showErrorDialog(resultError.title, resultError.detail, resultError.code)
                            } else {
                                showErrorDialog()
                            }
                        }
                        else -> showErrorDialog()
                    }

                    view?.setLoading(false)
                })
        )
    }

    /**
     * The chosen reason id is written into the shared request. If an explanation is mandatory, the
     * request goes to the search screen. Otherwise any earlier description is cleared and the
     * change is submitted directly.
     */
    override fun onAmendmentSelected(amendmentOption: AmendmentOption) {
        searchRequest.reasonId = amendmentOption.id
        if (amendmentOption.explanationMandatory) {
            view?.navigateToSearch(searchRequest)
        } else {
            searchRequest.reasonDescription = null
            submitChangeRequest()
        }
    }

    /**
     * Null title or message falls back to the generic reason-error strings. Try again reloads the
     * options, and cancel always passes false to showDialogOrCancel.
     */
    private fun showErrorDialog(
        title: String? = null,
        message: String? = null,
        code: String? = null
    ) {
        val dialogTitle = title ?: resourceProvider.getString(R.string.change_of_journey_reason_generic_error_dialog_title)
        val dialogMessage = message ?: resourceProvider.getString(R.string.change_of_journey_reason_generic_error_dialog_message)
        val tryAgain = resourceProvider.getString(R.string.refund_options_dialog_try_again_button_text)
        view?.showDialog(
            title = dialogTitle,
            message = dialogMessage,
            tag = code,
            negativeButtonText = resourceProvider.getString(R.string.change_of_journey_reason_error_cancel_request),
            cancelAction = { view?.showDialogOrCancel(false) },
            okAction = { retryRequest() },
            positiveButtonText = tryAgain
        )
    }

    /**
     * Picks the error source in priority order. For example, with no user-friendly errors and one
     * item whose errorDesc is "X", the dialog shows the generic title, the message "X", and the
     * error code's enum name as the tag.
     */
    private fun showResultErrors(result: AmendmentOptionsResponse) {
        val userFriendlyError = result.userFriendlyErrors?.firstOrNull()
        when {
            userFriendlyError != null -> showErrorDialog(
                title = userFriendlyError.title,
                message = userFriendlyError.detail,
                code = userFriendlyError.code
            )
            result.errors.isNotEmpty() -> result.errors[0].let { basketError: ErrorItem ->
                showErrorDialog(
                    message = basketError.errorDesc,
                    code = basketError.errorCode?.name
                )
            }
            else -> showErrorDialog()
        }
    }

    /**
     * All reducer events pass through this one method.
     */
    private fun dispatch(event: AmendmentOptionsEvent) {
        reducer.dispatch(event)
    }
}
