/*
 * Declares the presenter side of the tickets screen, tied to TicketsView through the Presenter
 * type parameter. Implementations supply the assistance summary and move the view between filter,
 * empty, ticket, payment-result and progress states.
 */
package app.tickets.view

import app.mvp.Presenter
import app.lorrebex.PassengerAssistArgs
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.BasketTicketView
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethod
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import viewmodel.FilterModel
import tickets.smartcard.view.SmartcardReadFragment

interface TicketsPresenter : Presenter<TicketsView> {
    fun getSummary(): PassengerAssistArgs
    fun showFilter(filterBuilder: FilterModel.FilterBuilder)
    fun showEmpty()
    /**
     * Takes SmartcardReadFragment.SmartcardError, a different type from the
     * app.tickets.smartcard.SmartcardError that TicketsView.showNotice expects. Passing one on
     * therefore needs a conversion.
     */
    fun showTicket(smartcardError: SmartcardReadFragment.SmartcardError, ticket: DirectFulfillmentTicket?)
    fun showPaymentResult(flowType: PaymentMethod?, reviewOrderState: BasketTicketView.BasketTicketState?, purchaseResultModel: PurchaseResultModel?, throwable: Boolean)
    fun showProgress()
}
