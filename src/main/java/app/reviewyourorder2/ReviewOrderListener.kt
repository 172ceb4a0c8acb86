/*
 * Lists the calls the review-order presenter makes on its screen. These render the ticket list,
 * open the add-on, seat and delivery screens, show dialogs and errors, and hand off the card,
 * PayPal and Google Pay steps. The presenter holds the screen through a nullable view reference,
 * so any of these calls is skipped while no screen is attached.
 */
package app.reviewyourorder2

import expandable.BasketItem
import app.mvp.ErrorDisplay
import app.ticketdetails.TicketDetailsItem
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.BasketTicketView
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethod
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import googlepay.GooglePaySetModel
import org.json.JSONException
import seatreservation.CoachList

interface ReviewOrderListener : ErrorDisplay {
    /**
     * The presenter calls this with true when a coach request is subscribed and with false when
     * the response or error arrives.
     */
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showCheckoutPrompt()
    fun showCheckoutFailure()
    fun showError(message: String)
    /**
     * Receives the previous payment method id and card number; after payment methods load, missing
     * values arrive as empty strings.
     */
    fun showPair(first: String, second: String)
    fun navigateToBasket()
    fun showNoBasket()
    fun hideBasket()
    fun clearBasketItems()
    fun showBasketItem(coachPosition: Int, basketData: BasketData)
    fun navigateBack()
    fun showRetryButton()
    fun showTicketError(string: String)
    fun setRefreshing(isRefreshing: Boolean)
    fun showTicketService(ticketService: TicketService)
    fun showTermsDialog()
    fun showTicketList(adapterDataList: List<TicketDetailsItem>)
    fun showBasketLoading()
    fun hideBasketLoading()
    @Throws(JSONException::class)
    fun showBasketJson(position: Int, jsonData: GooglePaySetModel)
    @Throws(JSONException::class)
    fun showOutwardJsonError(googlePaySetModel: GooglePaySetModel)
    fun showTicketSelection(position: Int, basketData: BasketData, singleTicketToken: String, changeOfJourneyTicketToken: String, journeyDescriptionData: TicketDetailsItem.JourneyDescriptionData)
    fun showReservation(position: Int, basketData: BasketData, ticketReservationObject: TicketAndReservationData)
    fun showBasketDeliveries(coachPosition: Int, basketData: BasketData, basketItemList: List<BasketItem>?)
    /**
     * Receives the first PayPal-type button state (SucceededState or ProcessingState) from the
     * loaded payment buttons, or null when neither is offered.
     */
    fun showPendingState(purchaseState: PurchaseState?)
    fun showMessage3(third: String, time: String)
    /**
     * The presenter passes the passenger count as position and the travelcard string as
     * liveTrainTrackingNotAvailable. Its upgrade and change-of-journey flags go in as showPenalty
     * and showCheckinReason.
     */
    fun showTicketOptions(mCoachList : CoachList, position: Int,   journeyDescriptionData: TicketDetailsItem.JourneyDescriptionData, liveTrainTrackingData: FareClassType?, liveTrainTrackingNotAvailable: String?, showPenalty: Boolean,showCheckinReason :Boolean,
                          journeyParams: JourneyParams?, ticketService: TicketService?, basketData: BasketData?)
    fun showTicketQuantity(coachPosition: Int, basketData: BasketData)
    fun showSummary()
    /**
     * The presenter passes a string resource id as coachPosition and false for showProgress in
     * each of its calls.
     */
    fun showEnrollment(purchaseRequest: PurchaseRequestModel, enrollData: EnrollPaymentCardResponse.EnrollAgreement?, showProgress: Boolean, coachPosition: Int)
    fun submitPurchase(retryRequest: PurchaseRequestModel)
    fun showPaymentResult(result: PurchaseResultModel, purchaseResult: PaymentType)
    fun retryPurchase(retryRequest: PurchaseRequestModel)
    /**
     * The presenter passes true whenever a payment is in progress or a load is running, so true
     * here marks a busy screen.
     */
    fun setBasketEnabled(enabled: Boolean)
    /**
     * ticketAccepted receives the presenter's change-of-journey flag, and backRef receives its
     * selected payment method, which may be null.
     */
    fun showPurchaseResult(basketTicketData: BasketTicketView.BasketTicketState, purchaseResult: PurchaseResultModel, ticketAccepted: Boolean, backRef: PaymentMethod?)
    fun showPurchaseCancelled()
    fun showPurchaseComplete()
    fun showPaymentVerified()
    /**
     * Receives a title string, a basket error message and the message's type, in that order.
     */
    fun showReceipt(googleRef: String, googleType: String?, url: String?)
    /**
     * Taps on the review rows of the add-ons: the row itself (choose or change) and its button
     * (shown once something is booked).
     */
    fun onDeliveryOptionClicked()
    fun onBikeReservationClicked()
    fun onBikeReservationLinkClicked()
    fun onCaltaRenClicked()
    fun onCaltaRenLinkClicked()
    fun onTravelcardClicked()
    fun onTravelcardLinkClicked()
}
