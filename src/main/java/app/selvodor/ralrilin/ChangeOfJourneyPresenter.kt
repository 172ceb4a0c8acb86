/*
 * Drives the change-of-journey screen. An Init intent stores the ticket id and search request, and
 * Submit or Continue passes both to the search handler. The handler's progress, success and error
 * callbacks are mapped onto view calls: toggling the submitting state, dismissing, or showing a
 * retry dialog.
 */
package app.selvodor.ralrilin

import app.config.ResourceProvider
import app.mvp.BasePresenter
import ralrilin.ChangeOfJourneyTracker
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL
import app.renmerio.ChangeOfJourneyPresenter as ChangeOfJourneySearchHandler

class ChangeOfJourneyPresenter(
    private val analytics: ChangeOfJourneyTracker,
    private val resourceProvider: ResourceProvider,
    private val searchHandler: ChangeOfJourneySearchHandler,
) : BasePresenter<ChangeOfJourneyScreen>(),
    ChangeOfJourneyContract {

    /**
     * Both lateinit fields are set only by Init, so calling Submit, Continue or
     * getReasonDescription before Init throws UninitializedPropertyAccessException.
     */
    private lateinit var ticketId: String
    private lateinit var searchRequest: ChangeOfJourneyRequestWL

    override fun handleIntent(intent: ChangeOfJourneyIntent) {
        when (intent) {
            is ChangeOfJourneyIntent.Init -> {
                ticketId = intent.ticketId
                searchRequest = intent.request
            }

            ChangeOfJourneyIntent.Submit -> {
                submitSearch()
            }

            is ChangeOfJourneyIntent.Continue -> {
                // Writes the description into the stored request itself, so later retries resend
                // it and getReasonDescription returns it.
                searchRequest.reasonDescription = intent.description
                submitSearch()
            }
        }
    }

    override fun getReasonDescription(): String {
        // Returns an empty string when no description has been set.
        return searchRequest.reasonDescription.orEmpty()
    }

    private fun submitSearch() {
        // The callbacks use view?. so they do nothing while no view is attached. The error
        // dialog's positive button re-enters handleIntent with Submit, which resends the same
        // stored request.
        searchHandler.requestWlChange(
            ticketId = ticketId,
            request = searchRequest,
            compositeDisposable = disposables,
            showProgressDialog = { isSubmitting -> view?.setSubmitting(isSubmitting) },
            displaySuccessModal = { view?.dismiss() },
            handleErrorDialog = { title, message, subtitle, isNegativeButtonEnabled ->
                val resources = resourceProvider
                view?.showDialog(
                    title = title,
                    message = message,
                    subtitle = subtitle,
                    positiveText = resources.getString(R.string.refund_options_dialog_try_again_button_text),
                    positiveAction = { handleIntent(ChangeOfJourneyIntent.Submit) },
                    negativeText = resources.getString(R.string.change_of_journey_failure_dialog_negative_button),
                    enabled = isNegativeButtonEnabled,
                )
            }
        )
    }
}
