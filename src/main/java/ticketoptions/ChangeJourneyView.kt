package ticketoptions

import app.mvp.ErrorDisplay
import app.refunds.ticketoptions.JourneyDirection
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL
import java.util.Calendar

/** The change-of-journey options screen, as ChangeJourneyPresenter drives it. */
interface ChangeJourneyView : ErrorDisplay {

    /** A dialog; the positive button runs action, then resets the flow when resetController is set. */
    fun showInfoDialog(
        title: String?,
        message: String?,
        positiveLabel: String?,
        negativeLabel: String?,
        action: (() -> Unit)?,
        resetController: Boolean
    )

    fun setProgressVisible(visible: Boolean)

    /** The ticket or the change search failed. */
    fun showTicketSelectionError()

    fun openLink(url: String)

    /** Goes on to the change reasons with the search to run. */
    fun navigateToSearchResults(changeOfJourneyRequest: ChangeOfJourneyRequestWL)

    /**
     * Opens the time picker for a leg: headerMode starts it on leave-at (true) or arrive-by, the
     * two dates bound the times offered, and existingTicketDate is the picker's title.
     */
    fun showDatePicker(
        direction: JourneyDirection,
        headerMode: Boolean,
        minDate: Calendar?,
        maxDate: Calendar?,
        existingTicketDate: String?
    )

    /** The change search found the new services: on to choosing them. */
    fun navigateToTicketSelection()
}
