package selvodor.upgrade

import app.mvp.ErrorDisplay
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType

/**
 * Upgrade screen display. showUpgradeViewState can receive null when the fare class is neither
 * first class nor standard premium. showTicketSummary gets an empty reservation id when none is
 * known, and null service data for legs that were not selected. The isRealDevice flag on
 * showErrorDialog is passed back to decide whether the screen closes when the dialog is dismissed.
 */
interface UpgradeView : ErrorDisplay {

    /**
     * Show the current ticket summary when there's a valid confirmed selection.
     *
     * @param ticketType the type of ticket the customer selected
     * @param ticketAndReservationData the ticket data
     * @param outwardFareData the outward fare data
     * @param returnFareData the return fare data
     * @param reservationId the id of the reservation
     * @param fareClassType the class of the fare
     */
    fun showTicketSummary(
            ticketType: TicketType?,
            ticketAndReservationData: TicketAndReservationData,
            outwardFareData: TicketService?,
            returnFareData: TicketService?,
            reservationId: String?,
            fareClassType: FareClassType?
    )

    /**
     * Show the view state for a specific upgrade.
     * Updates the whole view without making the view know how or what is going to show,
     * listing the needed resources in order for the change to be done.
     *
     * @param viewState a class containing all the needed data
     */
    fun showUpgradeViewState(viewState: UpgradeViewState?)

    /**
     * Shows or hides actions bar upon screen start.
     *
     * @param visible Whether it's visible
     */
    fun setActionsVisible(visible: Boolean)

    /**
     * Go to an url.
     *
     * @param url the page url
     */
    fun openUrl(url: String)

    /**
     * Go back to the previous step.
     */
    fun goBack()

    /**
     * Controls loading view.
     *
     * @param isLoading Whether it's loading
     */
    fun setLoading(isLoading: Boolean)

    /**
     * Sets the confirm button enabled.
     *
     * @param isEnabled Whether it's enabled
     */
    fun setUpgradeEnabled(isEnabled: Boolean)

    /**
     * Show error dialog.
     *
     * @param title the title of the dialog
     * @param message the body to be displayed
     * @param negativeButtonText the text of the negative button value
     * @param positiveButtonText the text of the positive button label
     */
    fun showErrorDialog(
            title: String?,
            message: String?,
            negativeButtonText: String?,
            positiveButtonText: String?,
            isRealDevice: Boolean
    )
}
