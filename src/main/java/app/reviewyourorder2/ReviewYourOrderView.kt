/*
 * Declares the actions the screen sends to its presenter, which ReviewYourOrderPresenter
 * implements. The Presenter<ReviewOrderListener> supertype binds it to a ReviewOrderListener view.
 * The implementation, not the name, sets what each call does: showTicketDetails re-renders the
 * basket, clearBasket opens the terms dialog, and setSubmitEnabled ignores its flag.
 */
package app.reviewyourorder2

import expandable.BasketItem
import app.mvp.Presenter
import app.ticketdetails.TicketDetailsItem
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.ReviewYourOrderState
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketMessages
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData

interface ReviewYourOrderView : Presenter<ReviewOrderListener>{

    fun dismiss()
    fun showProgress()
    fun hideProgress()
    fun navigateToHome()
    fun clearBasket()
    fun navigateBack()
    fun showErrorDialog()
    fun showRetryAction()
    fun showRetryButton()
    fun showConfirmation()
    fun showCheckoutPrompt()
    fun showCheckoutFailure()
    fun setSubmitEnabled(isEnabled: Boolean)
    fun setPaymentEnabled(isEnabled: Boolean)
    fun showState(state: PurchaseState)
    fun showFinalState(state: PurchaseState)
    fun showBasketTicket(basketTicket: TicketDetailsItem.JourneyDescriptionData)
    fun showTicketDetails()
    fun showPaymentSheet()
    fun showPaymentCard(paymentCard: PaymentCardModel)
    /**
     * The status may be null; the implementation does not read it.
     */
    fun showGooglePayError(status: Status?)
    fun showGooglePayData(paymentData: PaymentData)
    fun hideTicketDetails()
    fun showValidationError(
            basketTicket: TicketDetailsItem.JourneyDescriptionData,
            message: String?
    )
    fun showBasketEmpty()
    fun showWalletSetup()
    fun showOrderState(orderState: ReviewYourOrderState?)
    fun isProcessing(): Boolean
    /**
     * Null is accepted and leaves the delivery-warning state untouched.
     */
    fun showBasketMessages(baseBasket: BasketMessages?)
    fun showOrderPlaced()
    fun showTicketService(ticketService: TicketService?)
    fun showPendingState(state: PurchaseState)

    fun showDeliveryOptions(basketItemList: MutableList<BasketItem>?)
    fun showTermsDialog()
}
