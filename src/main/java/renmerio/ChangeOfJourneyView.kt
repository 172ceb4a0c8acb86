package renmerio

import app.mvp.ErrorDisplay
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL

/** The change-of-journey reason screen, as renmerio.ChangeOfJourneyPresenter drives it. */
interface ChangeOfJourneyView : ErrorDisplay {
    fun setLoading(loading: Boolean)

    /** True leaves the change-of-journey flow; false only closes the dialog on show. */
    fun showDialogOrCancel(show: Boolean)

    fun showDialog(
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        okAction: (() -> Unit)?,
        cancelAction: (() -> Unit)?,
        tag: String?
    )

    fun openUrl(url: String)

    /** The chosen reason needs an explanation: on to it with the search to run. */
    fun navigateToSearch(searchRequest: ChangeOfJourneyRequestWL)

    /** The change search went through: on to choosing the new services. */
    fun navigateToTicketSelection()
}
