package selvodor.upgrade

import app.mvp.Presenter
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType

/**
 * Drives the upgrade screen. Call setTicketSelection before the view attaches, because the view
 * state is built from the stored selection when the view attaches. Without it, the fare class is
 * unset and the view receives a null state.
 */
interface UpgradePresenter : Presenter<UpgradeView> {

    /**
     * Given the ticket selection.
     *
     * @param fareClassType if it's FIRST_CLASS or STANDARD_PREMIUM
     * @param ticketType the type of the ticket
     * @param outwardFareInfo the outward fare data
     * @param returnFareInfo the return fare data
     * @param outwardServiceInfo the outward service data
     * @param returnServiceInfo the return service data
     * @param reservationId the id of the reservation
     */
    fun setTicketSelection(
            fareClassType: FareClassType,
            ticketType: TicketType?,
            outwardFareInfo: UpgradeableFare?,
            returnFareInfo: UpgradeableFare?,
            outwardServiceInfo: TicketService?,
            returnServiceInfo: TicketService?,
            reservationId: String?
    )

    /**
     * Given a return service selection.
     *
     * @param selected Whether service is selected
     */
    fun setReturnSelected(selected: Boolean)

    /**
     * Given a help requested action.
     *
     * @param isRealDevice Whether to go back after opening the help page
     */
    fun onHelpRequested(isRealDevice: Boolean)

    /**
     * Given a confirm upgrade action.
     */
    fun confirmUpgrade()

    /**
     * Given a back press.
     */
    fun onBackPressed()

    /**
     * Given the unavailable dialog being dismissed.
     *
     * @param isRealDevice Whether to go back
     */
    fun onUnavailableDismissed(isRealDevice: Boolean)

    /**
     * Given an outward service selection.
     *
     * @param selected Whether service is selected
     */
    fun setOutwardSelected(selected: Boolean)

    /**
     * Given the select-outward button: the outward service becomes selected.
     */
    fun onSelectOutboundClicked()
}
