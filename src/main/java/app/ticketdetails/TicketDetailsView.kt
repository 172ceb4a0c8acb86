/*
 * Callback interface that the ticket details adapter's holders and the screen use to show
 * progress, errors, messages, fare details and payment buttons, and to close the screen or open a
 * URL. Most methods have empty default bodies, so implementers override only what they need. Six
 * methods have no body and must be implemented.
 */
package app.ticketdetails

import app.reviewyourorder2.PurchaseState
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType

interface TicketDetailsView {

    fun showProgress() {}
    fun hidePaymentButton(paymentButtonType: PurchaseState) {}
    fun showPaymentButton(paymentButtonType: PurchaseState) {}
    /**
     * The message and the code may each be null.
     */
    fun showOrderError(message: String?, code: Int?) {}
    fun showLoading() {}
    fun showTicketService(ticketService: TicketService)
    fun showFareSelection(journeyDescriptionData: TicketDetailsItem.JourneyDescriptionData)
    fun showRetry() {}
    fun showMessage(title: String?, message: String?)
    /**
     * Takes the code before the message, the reverse of showOrderError's order.
     */
    fun showCodeMessage(code: Int?, message: String?) {}
    /**
     * The ticket type, both upgradeable fares and both ticketServices may be null.
     */
    fun showFareDetails(fareClassType: FareClassType,
                        fareTitle: String,
                        ticketType: TicketType?,
                        upgradeableFare: UpgradeableFare?,
                        upgradeableFareReturn: UpgradeableFare?,
                        ticketService: TicketService?,
                        ticketServiceReturn: TicketService?)
    fun showTitle(title: String)
    /**
     * Counterpart of showFareSelection, taking the same journey description data.
     */
    fun hideFareSelection(journeyDescriptionData: TicketDetailsItem.JourneyDescriptionData)
    fun hideRetry() {}
    fun showEmptyState() {}
    /**
     * The title may be null, but the message may not.
     */
    fun showDialog(title: String?, message: String) {}
    fun dismiss() {}

    fun closeScreen() {}

    fun openUrl(url: String) {}
}
