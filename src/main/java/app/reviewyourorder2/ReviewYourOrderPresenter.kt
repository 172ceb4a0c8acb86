/*
 * Drives the review-your-order screen. It loads the basket and saved payment methods, renders them
 * as a ticket list through ReviewOrderMapper, edits add-ons, opens the seat picker after a coach
 * lookup, and starts and settles payments through PaymentPresenter. showOrderState seeds the
 * journey and flow state. attachView then reads the stored payment result and either reports a
 * finished purchase, handles a failed one, resumes an unknown one, or reloads. Each basket load
 * runs fetchBasket, onBasketLoaded and continueCheckout, which gates rendering and raises delivery
 * warnings. Starting a payment sets paymentInProgress, which keeps the screen busy until a payment
 * callback clears it.
 */
package app.reviewyourorder2

import android.content.Context
import api.ApiService
import app.analytics.Logger2
import expandable.BasketItem
import app.config.FlavourProvider
import app.config.ResourceProvider
import googlepay.GooglePaySetModel
import app.logging.DebugLog
import app.mvp.BasePresenter
import network.ConnectivityChecker
import app.paymentflow.PaymentPresenter
import app.paymentflow.PaymentPresenterImpl
import app.reviewyourorder.ReviewOrderAnalytics
import app.reviewyourorder3.ReviewOrderMapper
import app.scheduling.SchedulerProvider
import seatreservation.Coach
import seatreservation.CoachDataRequest
import seatreservation.CoachList
import seatreservation.CoachListResponse
import app.storage.AuthDao
import app.ticket.analytics2.TicketSelectionCallbacks
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionData
import app.selvodor.AdditionalOptionsBuilder
import app.travelcard.ui.TravelcardSelectionBuilder
import app.ui.extensions.letAll2
import app.ui.extensions.letAll3
import app.ui.extensions.letAll3OrElse
import app.ui.extensions.toImmutableList
import com.avantiwestcoast.R
import com.selridex.app.model.basket.FulfilmentType
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.persistence.DataHolder
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationRequest
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationResult
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.BasketTicketView
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethod
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethodResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.ReviewYourOrderState
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.CustomerDataModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.DeliveryDetails
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.findPaymentTypeByValue
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketInfoResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketMessages
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.Journey
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ZoneDetail
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsData
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.failuresToException
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import com.selridex.app.model.TicketType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams


/**
 * Acts as both the screen's presenter and the payment delegate: every paymentRepository start or
 * submit call passes this. The overriding callbacks onPurchaseSuccess, onPaymentError,
 * onBasketLoaded, onCheckoutUrlReady and onGooglePayReady receive the outcomes. The view is
 * nullable throughout, so each view call is skipped when no screen is attached. Network results
 * are observed on a main-thread scheduler before they touch the fields below.
 */
class ReviewYourOrderPresenter @Inject constructor(
    private val networkManager: ApiService,
    private val schedulers: SchedulerProvider,
    private val analytics: ReviewOrderAnalytics,
    private val paymentRepository: PaymentPresenter,
    private val authDao: AuthDao,
    private val mPreferencesManager: PreferencesManager,
    private val context: Context?,
    private val flavourProvider: FlavourProvider,
    private val resourceProvider: ResourceProvider,
    private val adapterDataBuilder: ReviewOrderMapper,
    private val crashReporter: Logger2,
    private val ecommerceAnalytics: TicketSelectionCallbacks,
    private val dataHolder: DataHolder
) : BasePresenter<ReviewOrderListener>(), ReviewYourOrderView, PaymentPresenterImpl.PaymentDelegate {
    /**
     * Sends a finished purchase to ecommerceAnalytics. The payment type is sent only when it is
     * known. onBasketError then follows with the booking reference, or with an empty string when
     * there is no purchase result or reference.
     */
    private class BookingSubmitter(
            private val paymentType: PaymentType?,
            private val purchaseResult: PurchaseResultModel?,
            private val presenter: ReviewYourOrderPresenter
    ) {
        fun submitBooking(
                journeyParams: JourneyParams,
                ticketService: TicketService,
                basketData: BasketData
        ) {
            paymentType?.run {
                presenter.ecommerceAnalytics.onPaymentTypeChosen(
                        journeyParams,
                        ticketService,
                        basketData,
                        paymentType
                )
            }

            val bookingRef = purchaseResult?.getBookingReference(presenter.flavourProvider.isAwc()) ?: ""

            presenter.ecommerceAnalytics.onBasketError(
                    journeyParams,
                    ticketService,
                    basketData,
                    bookingRef
            )
        }
    }

    private object IdleStateCheck {
        operator fun invoke(state: PurchaseState) =
                state == PurchaseState.IdleState
    }

    private object ProcessingStateCheck {
        operator fun invoke(state: PurchaseState) =
                state == PurchaseState.ProcessingState
    }

    private object DeliveryOptionChange {
        operator fun invoke(next: FulfilmentType, previous: FulfilmentType) =
            previous != next
    }

    private object JourneyLegFactory {
        fun createJourneyLeg(
                direction: String,
                index: Int
        ) : CoachDataRequest = CoachDataRequest(
                direction,
                index
        )
    }

    private class TicketOptionsLoader(
            private val mService: TicketService?,
            private val outbound: TicketService,
            private val reservation: TicketAndReservationData,
            private val presenter: ReviewYourOrderPresenter,
            private val ticketData: BasketData,
            private val isReturnStageReached: Boolean,
            private val hasAlteredOutwardJourney: Boolean,
            private val hasAlteredReturnJourney: Boolean,
            private val purchaseStates: List<PurchaseState>
    ) {
        operator fun invoke() =
            letAll2(mService ?: outbound, reservation) { service, ticketReservation ->
                val listener = presenter.view ?: return@letAll2 null
                val mapperData = ReviewOrderMapper.BuilderData(
                        ticketData,
                        service,
                        returnTicketService = null,
                        ticketReservation,
                        listener,
                        isReturnStageReached,
                        hasAlteredOutwardJourney,
                        hasAlteredReturnJourney,
                        purchaseStates,
                        presenter.selectedPaymentMethod,
                        presenter.isDeliveryOptionSelected(ticketData),
                        presenter.changeOutwardSelected,
                        presenter.changeReturnSelected,
                        presenter.returnOfReturnOfTwoSingles
                )

                val dataList = when {
                    ticketData.journeyType != TicketType.SEASON.paramName && ticketData.journeyType != TicketType.FLEXI.paramName -> {
                        if (ticketData.journeyType == TicketType.OPEN_RETURN.paramName) {
                            // The return leg of an open return runs between the same stations, reversed
                            mapperData.returnTicketService = service.copy(arrivalLocation = service.departureLocation, departureLocation = service.arrivalLocation)
                            presenter.adapterDataBuilder.buildSingleJourney(mapperData)
                        } else {
                            presenter.adapterDataBuilder.buildJourneyItems(mapperData)
                        }
                    }
                    else -> presenter.adapterDataBuilder.buildSingleTicket(mapperData)
                }

                listener.showTicketList(dataList)
            }
    }


    /**
     * True from the subscription in fetchBasket until onBasketLoaded or onBasketError; while it is
     * set, continueCheckout renders nothing.
     */
    private var basketLoading = false
    /**
     * The basket held before the latest load; hasBasketChanged compares it by identity and
     * isDeliveryOptionChanged by fulfilment type.
     */
    private var previousBasket: BasketData? = null
    /**
     * The basket last warned about a delivery change, so re-rendering that same object does not
     * warn again.
     */
    private var warnedBasket: BasketData? = null
    private var basket: BasketData? = null
    private var paymentMethods: List<PaymentMethod>? = null
    /**
     * Set when a payment step returns no basket; continueCheckout then shows no basket instead of
     * waiting. Nothing in this class sets it back to false.
     */
    private var basketUnavailable = false
    private var journeyItems: List<BasketItem>? = null
    /**
     * Set through setPaymentEnabled. While it is true, a delivery-type change is absorbed without
     * a warning and the flag is cleared.
     */
    private var deliveryChangePending = false
    /**
     * Set when basket messages carry DELIVERY_002 and cleared only by setPaymentEnabled(true).
     * While it is set, renders drop the selected delivery option and report none selected.
     */
    private var deliveryWarningShown = false
    /**
     * Keeps the DELIVERY_002 message to one display per warning.
     */
    private var deliveryChangeNotified = false
    /**
     * Text of the last DELIVERY_002 message, which continueCheckout shows.
     */
    private var deliveryMessage: String? = null
    /**
     * Fares from the order state; resolveFareClass reads their fare classes for the coach lookup.
     */
    private var outboundFare: Fare? = null
    private var inboundFare: Fare? = null
    /**
     * Flags from the order state, passed to the mapper on each render.
     */
    private var changeOutwardSelected = false
    private var changeReturnSelected = false
    private var returnOfReturnOfTwoSingles = false
    /**
     * One of Change of Journey, Upgrade or Booking, set in showOrderState and passed to
     * showTicketSelection.
     */
    private var flowName: String = ""
    private var bookingReference: String = ""
    /**
     * Fare class used for the coach lookup in the upgrade flow.
     */
    private var fareClassType: FareClassType? = null
    /**
     * Comes from the previous payment method; showPaymentSheet needs both this and
     * previousCardNumber.
     */
    private var previousPaymentId: String? = null
    private var previousCardNumber: String? = null
    /**
     * Its id decides the payment route in showCheckoutPrompt.
     */
    private var selectedPaymentMethod: PaymentMethod? = null
    private var outboundTicket: TicketService? = null
    private var inboundTicket: TicketService? = null
    /**
     * Needed for rendering: continueCheckout and notifyPurchaseResult show nothing without it.
     */
    private var reservationData: TicketAndReservationData? = null
    private var changeOfJourneyFlow = false
    private var upgradeFlow = false
    private var journeyType: String? = null
    /**
     * Null until payment methods load; proceedToPaymentSelection is a no-op while it is null.
     */
    private var paymentButtons: PaymentButtonState? = null
    /**
     * True from a payment start until a delegate callback. While it is set, setLoading keeps the
     * screen busy and continueCheckout skips rendering.
     */
    private var paymentInProgress = false
    /**
     * Set by showTicketDetails and never cleared in this class; continueCheckout and
     * reloadAfterPaymentStep branch on it.
     */
    private var refreshRequested = false
    /**
     * Set on purchase success; after that, basket loads no longer replace the stored basket.
     */
    private var purchaseCompleted = false

    override fun showBasketMessages(messages: BasketMessages?) {
        if (messages != null) {
            // Only the first message of type DELIVERY_002 counts; a null messages object or list
            // leaves all delivery state unchanged.
            messages.messagesList?.let { messagesList ->
                val deliveryMessage = messagesList.find { message -> message.type == "DELIVERY_002" }
                if (deliveryMessage != null) {
                    // deliveryChangeNotified is cleared only for the first DELIVERY_002 since
                    // setPaymentEnabled(true) last reset deliveryWarningShown. continueCheckout
                    // therefore shows the message once per warning, not on every reload.
                    if (!deliveryWarningShown) {
                        deliveryChangeNotified = false
                    }
                    deliveryWarningShown = true
                    this.deliveryMessage = deliveryMessage.message
                }
            }
        }
    }

    /**
     * Runs the pending analytics and records a screen open. attachView also calls it, so both
     * happen on every attach as well as on stop.
     */
    override fun onStop() {
        analytics.execute()
        analytics.trackScreenOpened(context)
    }

    override fun attachView(view: ReviewOrderListener) {
        super<BasePresenter>.attachView(view)
        // Branches on the stored payment status. Status 1 with a purchase result reports the
        // purchase and clears the store, and 6 reports a failure and reloads. Status 2, 4 or 5
        // resumes with the stored payment type, or settles through handlePaymentOutcome when there
        // is none. Any other status, including 1 with a null result, only reloads the basket and
        // payment methods.
        val (status, purchaseResult, paymentType) = paymentRepository.getPaymentResult()
        onStop()
        if (status == 1 && purchaseResult != null) {
            trackPurchaseResult(purchaseResult, paymentType)
            notifyPurchaseResult(purchaseResult)
            // Clearing the stored result keeps the next attach from reporting the same purchase
            // again.
            paymentRepository.setPaymentResult(0, null)
        } else if (status == 6) {
            trackPaymentError(paymentType)
            showRetryOrDismiss()
            resetPaymentState()
            reloadAfterPaymentStep()
        } else if (status != 2 && status != 5 && status != 4) {
            reloadAfterPaymentStep()
        } else {
            // With a known type, the repository is asked to resolve the payment; the screen stays
            // busy until a delegate callback clears paymentInProgress.
            if (paymentType != null) {
                paymentInProgress = true
                setLoading(true)
                paymentRepository.submitUnknownPayment(paymentType, this)
            } else {
                handlePaymentOutcome(paymentType, purchaseResult)
            }
        }
    }

    override fun onDestroy() {
        super<BasePresenter>.onDestroy()
        view?.setRefreshing(false)
    }

    /**
     * A Google Pay failure here, like the cancel in showCheckoutFailure, still goes to
     * submitUnknownPayment with GOOGLE_PAY. The outcome arrives through the delegate callbacks.
     */
    override fun showGooglePayError(status: Status?) {
        analytics.trackGooglePayFailure()
        paymentRepository.submitUnknownPayment(PaymentType.GOOGLE_PAY, this)
        paymentInProgress = true
    }

    /**
     * Hands the payment token to the repository; paymentInProgress makes setLoading keep the
     * screen busy until the result arrives.
     */
    override fun showGooglePayData(paymentData: PaymentData) {
        analytics.trackGooglePaySuccess()
        paymentRepository.submitGooglePay(paymentData, this)
        paymentInProgress = true
    }

    override fun showCheckoutFailure() {
        analytics.trackGooglePayCancelled()
        paymentRepository.submitUnknownPayment(PaymentType.GOOGLE_PAY, this)
        paymentInProgress = true
    }

    /**
     * refreshRequested lets continueCheckout render a logged-in user's basket. It also makes
     * reloadAfterPaymentStep call proceedToPaymentSelection instead of fetching payment methods.
     */
    override fun showTicketDetails() {
        refreshRequested = true
        continueCheckout()
    }

    override fun showRetryAction() {
        view?.showError(resourceProvider.getString(R.string.url_coj_help_page))
    }

    /**
     * Starts the coach lookup for the seat picker; the second argument travels unchanged to
     * showTicketOptions.
     */
    override fun showValidationError(journeyData: JourneyDescriptionData, travelcard: String?) {
        fetchCoachData(journeyData, travelcard)
    }

    /**
     * The flag is ignored: this only re-runs proceedToPaymentSelection with the current payment
     * buttons.
     */
    override fun setSubmitEnabled(networkBusy: Boolean) {
        proceedToPaymentSelection()
    }

    /**
     * Selects Google Pay with the config from the loaded buttons. An existing selection is copied,
     * so its saved default card is kept; either way the buttons are then refreshed.
     */
    override fun showErrorDialog() {
        val selectedPaymentMethod = selectedPaymentMethod
        if (selectedPaymentMethod != null) {
            this.selectedPaymentMethod = selectedPaymentMethod.copy(
                id = PaymentType.GOOGLE_PAY.value,
                googlePay = paymentButtons?.googlePay
            )
            proceedToPaymentSelection()
        } else {
            this.selectedPaymentMethod =
                PaymentMethod(PaymentType.GOOGLE_PAY.value, null, paymentButtons?.googlePay)
            proceedToPaymentSelection()
        }
    }

    /**
     * Posts a reservation request built from fixed values and the basket's return flag. On
     * success, basket messages in the result are applied first; on success or failure, the basket
     * is fetched again.
     */
    override fun showBasketEmpty() {
        setLoading(true)
        disposables.add(
            networkManager.makeReservation(1, MakeReservationRequest(true,
                basket?.basketDetails?.isReturn == true, 0, 0, true,
                ArrayList()
            ))
                .failuresToException()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> onReservationResult(result) }) { throwable -> onReservationError(throwable) })
    }

    /**
     * Starts Google Pay for the current basket after reporting it to analytics; with no basket it
     * only logs.
     */
    override fun hideProgress() {
        analytics.trackGooglePaySelected()
        syncBasketState()
        paymentInProgress = true
        setLoading(true)
        val basketData = basket
        if (basketData != null) {
            paymentRepository.startPayment(PaymentType.GOOGLE_PAY, basketData, this, null)
        } else {
            DebugLog.logMessage("Attempted to start Google Pay with no basketData")
        }
    }

    /**
     * Opens the reservation screen at position 1 only when both the basket and reservationData are
     * present; otherwise only the analytics event fires.
     */
    override fun showOrderPlaced() {
        analytics.trackChangeBikeReservation()
        letAll3(1, basket, reservationData) { id, basketData, reservationData ->
            view?.showReservation(id, basketData, reservationData)
        }
    }

    /**
     * Sets the stored status to 0. Because 0 is not 1, 2, 4, 5 or 6, the next attachView only
     * reloads.
     */
    private fun resetPaymentState() {
        paymentRepository.setPaymentResult(0, null)
        mPreferencesManager.savePaymentSuccess(0)
    }

    /**
     * Does nothing until payment methods have loaded. Change-of-journey flows and the Awc flavour
     * show the selected PayPal button. Otherwise showTicketDetails sets refreshRequested and
     * re-renders the basket.
     */
    private fun proceedToPaymentSelection() {
        if (paymentButtons != null) {
            if (changeOfJourneyFlow || flavourProvider.isAwc()) {
                showSelectedPaymentButton()
            } else {
                showTicketDetails()
            }
        }
    }

    /**
     * Passes bookingReference and the flow label from showOrderState; nothing opens without a
     * basket.
     */
    override fun showBasketTicket(journeyData: JourneyDescriptionData) {
        analytics.trackSeatReservationChange()
        letAll2(1, basket) { id, basketData ->
            view?.showTicketSelection(id, basketData, bookingReference, flowName, journeyData)
        }
    }

    private fun showSeatPickerError() {
        view?.showMessage3(
            resourceProvider.getString(R.string.seat_picker_error_dialog_title),
            resourceProvider.getString(R.string.seat_picker_error_dialog_message)
        )
    }

    /**
     * doOnSubscribe marks basketLoading before the request runs, so continueCheckout stays on the
     * busy path until onBasketLoaded or onBasketError clears it.
     */
    private fun fetchBasket() {
        disposables.add(
            networkManager.fetchBasket()
                .failuresToException()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe { disposable ->
                    onBasketRequestStarted(
                        disposable
                    )
                }
                .subscribe({ result -> onBasketLoaded(result) }) { throwable ->
                    onBasketError(
                        throwable
                    )
                })
    }

    override fun clearBasket() {
        analytics.trackRegisterClick()
        view?.showTermsDialog()
    }

    /**
     * Without a context, or when offline, the connection-error body is shown instead of the
     * generic one.
     */
    private fun showTicketSearchError() {
        val errorDialogMessage: String =
            if (context != null && ConnectivityChecker.isOnline(context)) resourceProvider.getString(R.string.ticket_search_error_generic_error_body) else resourceProvider.getString(
                R.string.internet_connection_error_general
            )
        view?.showMessage3(
            resourceProvider.getString(R.string.ticket_search_error_generic_error_title),
            errorDialogMessage
        )
    }

    /**
     * The buttons come from buildPaymentButtons, where SucceededState stands for PAY_PAL and
     * ProcessingState for NETS_PAYPAL. The first one found is passed on, or null when neither is
     * offered.
     */
    private fun showSelectedPaymentButton() {
        paymentButtons?.let { paymentMethodDto ->
            val paymentType =
                paymentMethodDto.paymentButtonTypes.firstOrNull { purchaseState -> purchaseState is PurchaseState.SucceededState || purchaseState is PurchaseState.ProcessingState }
            view?.let { viewState -> viewState.showPendingState(paymentType) }
        }
    }

    private fun onBasketRequestStarted(disposable: Disposable) {
        basketLoading = true
        setLoading(true)
    }

    /**
     * Mutates basketData in place before each render. It sets the journey type from showOrderState
     * and the reservation data, copies leg modes from the tickets, and tags reservations with O or
     * R, the same letters resolveFareClass switches on.
     */
    fun applyReservationToBasket(basketData: BasketData, ticketData: TicketAndReservationData?) {
        basketData.apply {
            journeyType = this@ReviewYourOrderPresenter.journeyType
            ticketAndReservationData = ticketData
            assignModesToLegs(basketData)
            linkReservationDirections(basketData)
        }
    }

    /**
     * Decides whether the basket is rendered; a running payment or basket load only keeps the
     * screen busy. With no basket, or for a logged-in user while refreshRequested is unset, it
     * shows no basket when a payment returned none, and otherwise calls setBasketEnabled(true).
     * For example, a logged-in user's freshly loaded basket waits here until showTicketDetails
     * sets refreshRequested. Past that gate, a null or blank basketWatchDog shows no basket. The
     * list is rebuilt only when basket is a different object from previousBasket.
     */
    private fun continueCheckout() {
        view?.let { view ->

            if (paymentInProgress || basketLoading) {
                view.setBasketEnabled(true)
            } else if (basket == null || !refreshRequested && authDao.isUserLoggedIn()) {
                if (basketUnavailable) {
                    view.showNoBasket()
                } else {
                    view.setBasketEnabled(true)
                }
            } else {
                // isNullOrBlank() != false is true for a null value as well as a blank one,
                // because the safe call yields null and null != false. buildPurchaseRequest relies
                // on basketWatchDog being non-null.
                if (basket?.basketWatchDog?.isNullOrBlank() != false) {
                    view.showNoBasket()
                } else {
                    if (hasBasketChanged()) {
                        letAll2(basket, reservationData) { basketData, reservationData ->
                            // A basket already warned about is not warned about again when
                            // it is re-rendered.
                            val showDeliveryWarning = shouldWarnDeliveryChange() && basketData !== warnedBasket
                            // shouldWarnDeliveryChange runs before the identity test, so it clears
                            // deliveryChangePending even when this basket was already warned
                            // about.
                            if (showDeliveryWarning) {
                                // The warning names the newly selected delivery option. If no
                                // label can be built, nothing is shown, but the basket still
                                // counts as warned.
                                val selectedOption = buildDeliveryLabel(basketData)
                                val warningText = selectedOption?.let { selectedOption ->
                                    context?.getString(
                                        R.string.delivery_option_warning_dialog_changed_option_message,
                                        selectedOption
                                    )
                                }
                                if (warningText != null) {
                                    view.showTicketError(warningText)
                                }
                                deliveryChangePending = false
                                warnedBasket = basketData
                            } else if (deliveryWarningShown) {
                                // While a DELIVERY_002 message is active, the selected delivery
                                // option is dropped from the basket. The server's message is shown
                                // once, until showBasketMessages re-arms it.
                                basketData.basketDelivery?.selectedDeliveryOption = null
                                if (!deliveryChangeNotified) {
                                    deliveryChangeNotified = true
                                    val warningText = deliveryMessage
                                    if (warningText != null) {
                                        view.showTicketError(warningText)
                                    }
                                }
                            }
                            // Runs after the warning checks, so the mapper sees the basket with
                            // its reservation data, leg modes and directions applied.
                            applyReservationToBasket(basketData, reservationData)
                            proceedWithBasket(
                                basketData,
                                outboundTicket,
                                inboundTicket,
                                this.reservationData,
                                changeOfJourneyFlow,
                                upgradeFlow,
                                authDao.isUserLoggedIn() && authDao.loginEmail != null,
                                paymentButtons?.paymentButtonTypes
                            )
                        }
                        // paymentInProgress was ruled out above, so setLoading(false) also passes
                        // false and both branches clear the busy state. This runs even when
                        // letAll2 skipped rendering because reservationData is null.
                        if (authDao.isUserLoggedIn() && authDao.loginEmail != null) {
                            setLoading(false)
                        } else {
                            view.setBasketEnabled(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * ProcessingState selects NETS_PAYPAL and any other state PAY_PAL. An existing selection is
     * copied so its saved card stays, and then the payment buttons are refreshed.
     */
    override fun showPendingState(pendingState: PurchaseState) {
        selectedPaymentMethod?.let {
            val paymentType =
                if (pendingState is PurchaseState.ProcessingState) PaymentType.NETS_PAYPAL else PaymentType.PAY_PAL
            selectedPaymentMethod = it.copy(
                id = paymentType.value, googlePay = paymentButtons?.googlePay
            )
            proceedToPaymentSelection()
        } ?: run {
            selectedPaymentMethod = PaymentMethod(
                if (pendingState is PurchaseState.ProcessingState) PaymentType.NETS_PAYPAL.value else PaymentType.PAY_PAL.value,
                null,
                paymentButtons?.googlePay
            )
            proceedToPaymentSelection()
        }
    }

    /**
     * Basket messages are applied before the refetch, so the DELIVERY_002 state is already set
     * when the new basket renders.
     */
    private fun onReservationResult(result: MakeReservationResult) {
        if (result.data?.basketMessages != null) {
            showBasketMessages(result.data?.basketMessages)
        }
        fetchBasket()
    }

    /**
     * A failed reservation still refetches the basket, after showing a user-friendly error when
     * there is one.
     */
    private fun onReservationError(throwable: Throwable) {
        if (throwable is UserFriendlyException) {
            view?.showUserFriendlyErrors(throwable)
        }
        fetchBasket()
    }

    /**
     * Shows the previous payment id and card only when both are known, whereas
     * onPaymentMethodsLoaded sends empty strings for missing values.
     */
    override fun showPaymentSheet() {
        if (previousPaymentId != null && previousCardNumber != null) {
            view?.showPair(previousPaymentId!!, previousCardNumber!!)
        }
    }

    /**
     * Replaces the whole selection with the saved card as CARD_AWC_SAVED, which the last branch of
     * showCheckoutPrompt pays with.
     */
    override fun showPaymentCard(paymentCard: PaymentCardModel) {
        selectedPaymentMethod = PaymentMethod(id = PaymentType.CARD_AWC_SAVED.value,
            defaultPaymentCard = paymentCard,
            googlePay = paymentButtons?.googlePay
        )
        proceedToPaymentSelection()
    }

    /**
     * Opens the ticket-quantity screen at position 1; with no basket only the analytics event
     * fires.
     */
    override fun showWalletSetup() {
        analytics.trackChangeDeliveryOption()
        letAll2(1, basket) { id, basketData ->
            view?.showTicketQuantity(id, basketData)
        }
    }

    /**
     * Opens the basket-item screen at position 1 when a basket is present. view.showRetryButton,
     * called after payments, is a different method on the listener.
     */
    override fun showRetryButton() {
        analytics.trackChangeCaltaRen()
        letAll2(1, basket) { id, basketData ->
            view?.showBasketItem(id, basketData)
        }
    }

    /**
     * paymentButtons here is the loaded button list, null until payment methods arrive; the mapper
     * receives it as is.
     */
    private fun proceedWithBasket(
        basketData: BasketData,
        outboundTicket: TicketService?,
        inboundTicket: TicketService?,
        ticketData: TicketAndReservationData?,
        isChangeOfJourneyFlow: Boolean,
        isUpgradeFlow: Boolean,
        userIsLoggedIn: Boolean,
        paymentButtons: List<PurchaseState>?
    ) {
        // Both branches build the same data. The second runs when any of the tickets or the
        // reservation data is null: it passes a missing return ticket as it is, and builds nothing
        // without the outbound ticket or the reservation data.
        letAll3OrElse(
            outboundTicket,
            inboundTicket,
            ticketData,
            { outboundTicket, inboundTicket, ticketData ->
                view?.let { view ->
                    view.showTicketList(
                        adapterDataBuilder.build(
                            ReviewOrderMapper.BuilderData(
                                basketData,
                                outboundTicket,
                                inboundTicket,
                                ticketData,
                                view,
                                isChangeOfJourneyFlow,
                                isUpgradeFlow,
                                userIsLoggedIn,
                                paymentButtons,
                                selectedPaymentMethod,
                                isDeliveryOptionSelected(basketData),
                                changeOutwardSelected,
                                changeReturnSelected,
                                returnOfReturnOfTwoSingles
                            )
                        )
                    )
                }
            },
            {
                letAll3(view, outboundTicket, ticketData) { view, outboundTicket, ticketData ->
                    view.showTicketList(
                        adapterDataBuilder.build(
                            ReviewOrderMapper.BuilderData(
                                basketData,
                                outboundTicket,
                                inboundTicket,
                                ticketData,
                                view,
                                isChangeOfJourneyFlow,
                                isUpgradeFlow,
                                userIsLoggedIn,
                                paymentButtons,
                                selectedPaymentMethod,
                                isDeliveryOptionSelected(basketData),
                                changeOutwardSelected,
                                changeReturnSelected,
                                returnOfReturnOfTwoSingles
                            )
                        )
                    )
                }
            })
    }

    /**
     * Opens card enrollment with a CARD request, passing a string resource id as the last
     * argument. paymentInProgress is cleared so setLoading no longer forces the busy state while
     * enrollment is shown. Without a basket nothing opens.
     */
    override fun showTermsDialog() {
        syncBasketState()
        analytics.trackCreditCardSelected()
        basket?.let {
            paymentInProgress = false
            view?.showEnrollment(
                buildPurchaseRequest(it, PaymentType.CARD), null, false, R.string.payment_webpage_title
            )
        }
    }

    /**
     * Reports the basket to ecommerce analytics when journey params, the outbound service and the
     * basket are all present. Each payment-start path calls it before starting.
     */
    private fun syncBasketState() {
        letAll3(
            dataHolder.journeyParams, dataHolder.outboundTicketService, basket
        ) { journeyParams, outboundTicket, basket ->
            ecommerceAnalytics.onBasketCreated(journeyParams, outboundTicket, basket)
        }
    }

    /**
     * Posts the travelcard selection with every selection's state set to None. The fare id is the
     * committed travelcard's fare in the destination zone: off-peak descriptions pick
     * offPeakUnrestrictedFareId, others peakFareId. The id is null when no committed item or
     * matching zone exists. Result or error, the basket is refetched.
     */
    override fun navigateToHome() {
        basket?.let { basketData ->
            val travelcardElements = basketData.travelcard
            val additionalOption = travelcardElements?.additionalOption
            val selectedTravelcardId = getTravelcardFareId(basketData)
            val AdditionalOptionsRequest = TravelcardSelectionBuilder.build(
                selectedTravelcardId,
                additionalOption?.additionalOptionId ?: 0,
                "",
                basket?.allPassengerInfo,
                additionalOption?.code
            )
            AdditionalOptionsRequest.apply {
                additionalOptionSelections?.forEach { additionalOptionSelection ->
                    additionalOptionSelection.state = "None"
                }
            }
            setLoading(true)
            disposables.add(
                networkManager.selectAdditionalOptions(1, AdditionalOptionsRequest)
                    .failuresToException()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe({ result -> onAdditionalOptionsApplied(result) }) { throwable -> onTravelcardError(throwable) })
        }
    }

    /**
     * The view opens the payment page for this result; paymentInProgress is cleared so the busy
     * state no longer depends on it.
     */
    override fun onCheckoutUrlReady(purchaseResultModel: PurchaseResultModel, paymentType: PaymentType) {
        analytics.trackPaymentPageOpened()
        view?.showPaymentResult(purchaseResultModel, paymentType)
        paymentInProgress = false
    }

    /**
     * IdleState, the CARD button in buildPaymentButtons, opens enrollment with a CARD request. Any
     * other state retries with a CARD_AWC_SAVED request. Nothing happens without a basket.
     */
    override fun showFinalState(pendingState: PurchaseState) {
        analytics.trackCreditCardSelected()
        syncBasketState()
        basket?.let {
            paymentInProgress = false
            if (pendingState is PurchaseState.IdleState) {
                view?.showEnrollment(
                    buildPurchaseRequest(it, PaymentType.CARD),
                    null,
                    false,
                    R.string.payment_webpage_title
                )
            } else {
                view?.retryPurchase(
                    buildPurchaseRequest(
                        it, PaymentType.CARD_AWC_SAVED
                    )
                )
            }
        }
    }

    /**
     * Stored only for hideTicketDetails, which passes it to the delivery screen; it may be null.
     */
    override fun showDeliveryOptions(list: MutableList<BasketItem>?) {
        journeyItems = list
    }

    /**
     * Also used by the last branch of showCheckoutPrompt. The CARD request is copied to
     * CARD_AWC_SAVED with the card's agreement id, or with an empty string when the card has none.
     */
    fun payWithSavedCard(paymentCard: PaymentCardModel) {
        analytics.trackCreditCardSelected()
        syncBasketState()
        basket?.let {
            paymentInProgress = false
            view?.showEnrollment(
                buildPurchaseRequest(it, PaymentType.CARD).copy(
                    paymentMethod = PaymentType.CARD_AWC_SAVED.value, agreementId = paymentCard.agreementId
                        ?: ""

                ), null, false, R.string.payment_webpage_title
            )
        }
    }

    /**
     * Tickets and reservation data are replaced only when the new state has them; the other fields
     * are always overwritten. The flow label is computed even for a null state, from the flags
     * already held. Change of journey wins, so both flags true gives Change of Journey.
     */
    override fun showOrderState(orderState: ReviewYourOrderState?) {
        if (orderState != null) {
            changeOfJourneyFlow = orderState.isChangeOfJourneyFlow
            upgradeFlow = orderState.isUpgradeFlow
            orderState.outboundTicket?.let { outboundTicket = it }
            orderState.inboundTicket?.let { inboundTicket = it }
            orderState.ticketAndReservationData?.let { reservationData = it }
            journeyType = orderState.journeyType
            outboundFare = orderState.outboundFare
            inboundFare = orderState.inboundFare
            changeOutwardSelected = orderState.isChangeOutwardJourneySelected
            changeReturnSelected = orderState.isChangeReturnJourneySelected
            returnOfReturnOfTwoSingles = orderState.isReturnOfReturnOfTwoSingles
            bookingReference = orderState.bookingReference ?: ""
            fareClassType = orderState.fareClassType
        }
        flowName = if (changeOfJourneyFlow) {
            "Change of Journey"
        } else if (upgradeFlow) {
            "Upgrade"
        } else {
            "Booking"
        }
    }

    /**
     * Logs instead of showing when the service is null or no view is attached.
     */
    override fun showTicketService(ticketService: TicketService?) {
        analytics.trackServiceSummaryClick()
        if (ticketService != null && view != null) {
            view?.showTicketService(ticketService)
        } else {
            DebugLog.logMessage("Ticket Service was null on click")
        }
    }

    /**
     * Analytics only: reports the confirmed basket when journey params, the outbound service and
     * the basket are all present.
     */
    override fun showConfirmation() {
        letAll3(
            dataHolder.journeyParams, dataHolder.outboundTicketService, basket
        ) { journeyParams, outboundTicket, basket ->
            ecommerceAnalytics.onBasketConfirmed(journeyParams, outboundTicket, basket)
        }
    }

    /**
     * Opens the delivery screen at position 1 with the items stored by showDeliveryOptions.
     */
    override fun hideTicketDetails() {
        analytics.trackTravelCardChange()
        letAll2(1, basket) { id, basketData ->
            view?.showBasketDeliveries(id, basketData, journeyItems)
        }
    }

    /**
     * Sends a CARD purchase request straight to the view; unlike the enrollment paths, it leaves
     * paymentInProgress as it is.
     */
    override fun dismiss() {
        analytics.trackCreditCardSelected()
        syncBasketState()
        basket?.let {
            view?.submitPurchase(
                buildPurchaseRequest(it, PaymentType.CARD)
            )
        }
    }

    /**
     * True only for the Awc flavour outside change-of-journey and upgrade flows.
     */
    override fun isProcessing(): Boolean {
        return flavourProvider.isAwc() && !changeOfJourneyFlow && !upgradeFlow
    }

    /**
     * purchaseCompleted is set first so the basket loads that follow keep the purchased basket.
     * notifyPurchaseResult shows the result only if reservationData is also present.
     */
    override fun onPurchaseSuccess(
        purchaseResult: PurchaseResultModel, paymentType: PaymentType
    ) {
        purchaseCompleted = true
        trackPurchaseResult(purchaseResult, paymentType)
        paymentInProgress = false
        notifyPurchaseResult(purchaseResult)
    }

    /**
     * Handles Google Pay errors here, and PayPal errors in a change-of-journey flow. Errors are
     * shown, the basket returned by the payment step is adopted (a null one marks
     * basketUnavailable), and the screen re-renders. Other payment types go to
     * handlePaymentOutcome with the stored purchase result.
     */
    override fun onPaymentError(
        throwable: Throwable, loadedBasket: BasketData?, paymentType: PaymentType
    ) {
        DebugLog.logError(throwable)
        paymentInProgress = false
        val paymentResult = paymentRepository.getPaymentResult()
        if (paymentType == PaymentType.GOOGLE_PAY || (changeOfJourneyFlow && paymentType == PaymentType.PAY_PAL)) {
            trackPaymentError(paymentType)
            DebugLog.logError(throwable)
            if (throwable is UserFriendlyException) {
                view?.showUserFriendlyErrors(throwable)
            } else {
                // Without a user-friendly error, handlePurchaseResult looks for an ERROR basket
                // message and also starts a basket reload.
                handlePurchaseResult(throwable, paymentResult.second)
            }
            this.basket = loadedBasket
            if (loadedBasket == null) {
                this.basketUnavailable = true
            }
            continueCheckout()
        } else {
            handlePaymentOutcome(paymentType, paymentResult.second, throwable)
        }
    }

    /**
     * Chooses how to pay, in this order: a discount that brings the total to 0, then a zero-cost
     * or refund basket, then the selected method's id, then the selected saved card. For example,
     * discountAmountAWC 5 with totalCost 0 pays by discount, while totalCost 10 falls through to
     * the later checks. A null basket counts as no discount and goes straight to the method
     * checks. With no matching id and no saved card, nothing happens.
     */
    override fun showCheckoutPrompt() {
        val basket = basket
        if ((basket?.discountAmountAWC ?: 0) > 0) {
            if (basket?.totalCost == 0) {
                payWithDiscount()
                return
            }
        }
        if (basket?.isZeroCost == true) {
            payWithSelectedMethod()
        } else if (basket?.isRefund == true) {
            payWithSelectedMethod()
        } else if (selectedPaymentMethod?.id == PaymentType.GOOGLE_PAY.value) {
            hideProgress()
        } else if (selectedPaymentMethod?.id == PaymentType.NETS_PAYPAL.value) {
            showState(PurchaseState.ProcessingState)
        } else if (selectedPaymentMethod?.id == PaymentType.PAY_PAL.value) {
            showState(PurchaseState.SucceededState)
        } else {
            selectedPaymentMethod?.defaultPaymentCard?.let { payWithSavedCard(it) }
        }
    }

    /**
     * Zero-cost and refund baskets are submitted as a zero-value payment of the type looked up
     * from the selected method's id.
     */
    private fun payWithSelectedMethod() {
        syncBasketState()
        setLoading(true)
        paymentRepository.submitZeroValuePayment(
            findPaymentTypeByValue(selectedPaymentMethod?.id), this
        )
        paymentInProgress = true
    }

    /**
     * Pays a fully discounted basket with DISCOUNT_100; with no basket it only logs.
     */
    private fun payWithDiscount() {
        syncBasketState()
        paymentInProgress = true
        setLoading(true)
        val basketData = basket
        if (basketData != null) {
            paymentRepository.startPayment(PaymentType.DISCOUNT_100, basketData, this, null)
        } else {
            DebugLog.logMessage("Attempted to start Complete Discount Payment with no basketData")
        }
    }

    /**
     * Sets deliveryChangePending, which absorbs the next delivery-type change without a warning.
     * Passing true also clears deliveryWarningShown, so a later DELIVERY_002 is shown again and
     * the delivery option counts as selected.
     */
    override fun setPaymentEnabled(enabled: Boolean) {
        this.deliveryChangePending = enabled
        if (enabled) {
            deliveryWarningShown = false
        }
    }

    /**
     * Starts a PayPal payment: ProcessingState means NETS_PAYPAL and any other state PAY_PAL; with
     * no basket it only logs.
     */
    override fun showState(paymentButtonType: PurchaseState) {
        analytics.trackPayPalSelected()
        syncBasketState()
        paymentInProgress = true
        setLoading(true)
        val basketData = basket
        val paymentType =
            if (paymentButtonType is PurchaseState.ProcessingState) PaymentType.NETS_PAYPAL else PaymentType.PAY_PAL
        if (basketData != null) {
            paymentRepository.startPayment(paymentType, basketData, this, null)
        } else {
            DebugLog.logMessage("Attempted to start paypal with no basketData")
        }
    }

    override fun navigateBack() {
        analytics.trackSignInClick()
        view?.showPaymentVerified()
    }

    /**
     * Builds selections with AdditionalOptionsBuilder from the passenger info and bus tickets, and
     * drops those already in state None. The rest are set to None and posted. The result's basket
     * messages are applied, and the basket is refetched on success or error.
     */
    override fun showProgress() {
        val passengerInfo = basket?.allPassengerInfo
        val allOptions = AdditionalOptionsBuilder.build(
            passengerInfo, basket?.plusAndFirstBusTickets, flavourProvider.isAwc()
        )
        val savedOptions = allOptions.additionalOptionSelections?.filter { additionalOption ->
            additionalOption.state != "None"
        }
        val selectedOptions = allOptions.copy(additionalOptionSelections = savedOptions)
        selectedOptions.additionalOptionSelections?.forEach { additionalOption ->
            additionalOption.state = "None"
        }
        setLoading(true)
        disposables.add(
            networkManager.selectAdditionalOptions(1, selectedOptions)
                .failuresToException().subscribeOn(schedulers.io()).observeOn(schedulers.main())
                .subscribe({ result -> onAdditionalOptionsSaved(result) }) { throwable ->
                    onAdditionalOptionsError(
                        throwable
                    )
                })
    }

    private fun onAdditionalOptionsSaved(data: AdditionalOptionsData) {
        showBasketMessages(data.data?.basketMessages)
        fetchBasket()
    }

    private fun onAdditionalOptionsError(throwable: Throwable) {
        if (throwable is UserFriendlyException) {
            view?.showUserFriendlyErrors(throwable)
        }
        fetchBasket()
    }

    private fun onAdditionalOptionsApplied(result: AdditionalOptionsData) {
        showBasketMessages(result.data?.basketMessages)
        fetchBasket()
    }

    private fun onTravelcardError(error: Throwable) {
        if (error is UserFriendlyException) {
            view?.showUserFriendlyErrors(error)
        }
        fetchBasket()
    }

    /**
     * Saves the old basket as previousBasket before replacing it, so hasBasketChanged sees a new
     * object and continueCheckout re-renders. Once a purchase has completed, loads no longer
     * replace the basket. An empty basket shows no basket but still runs analytics and
     * continueCheckout with the basket already held. A null result or data only clears
     * basketLoading.
     */
    private fun onBasketLoaded(result: BasketInfoResult?) {
        basketLoading = false
        result?.let { basketInfoResult ->
            basketInfoResult.data?.let { basketData ->
                if (basketData.isEmpty()) {
                    view?.showNoBasket()
                } else if (!purchaseCompleted) {
                    saveBasketSnapshot()
                    this.basket = basketData
                }
                this.basketLoading = false
                letAll3(
                    dataHolder.journeyParams, dataHolder.outboundTicketService, basket
                ) { journeyParams, outboundTicket, basket ->
                    ecommerceAnalytics.onBasketReviewed(journeyParams, outboundTicket, basket)
                }
                continueCheckout()
            }
        }
    }

    private fun saveBasketSnapshot() {
        previousBasket = basket
    }

    /**
     * Compares by identity, not equality: a reloaded basket is a new object even when its content
     * matches.
     */
    private fun hasBasketChanged(): Boolean {
        return basket !== previousBasket
    }

    /**
     * Known fulfilment types map to local strings, and a null or other type falls back to the
     * server's option name. Without a context the result is null, and continueCheckout then shows
     * no warning text.
     */
    private fun buildDeliveryLabel(data: BasketData): String? {
        return when (data.selectedDeliveryOptionType) {
            null -> {
                data.selectedDeliveryOptionName
            }
            FulfilmentType.E_TICKET -> {
                context?.getString(R.string.reviewyourorder_ticket_delivery_eticket)
            }
            FulfilmentType.TOD -> {
                context?.getString(R.string.reviewyourorder_ticket_delivery_tod)
            }
            FulfilmentType.ITSO_SMARTCARD -> {
                context?.getString(R.string.reviewyourorder_ticket_delivery_loadsmartcardat_title)
            }
            FulfilmentType.DIRECT_FULFILMENT -> {
                context?.getString(R.string.reviewyourorder_ticket_delivery_directfulfilment_title)
            }
            else -> {
                data.selectedDeliveryOptionName
            }
        }
    }

    /**
     * Reports no selection while a DELIVERY_002 message is active, even when the basket has an
     * option.
     */
    private fun isDeliveryOptionSelected(basketData: BasketData): Boolean {
        return basketData.isDeliveryOptionSelected() && !deliveryWarningShown
    }

    /**
     * Pending true and changed true returns false and clears pending, so the next change warns.
     * Pending false and changed true returns true. No change returns false and keeps pending as it
     * is.
     */
    private fun shouldWarnDeliveryChange(): Boolean {
        var showWarning = !deliveryChangePending && isDeliveryOptionChanged()
        if (deliveryChangePending && isDeliveryOptionChanged()) {
            deliveryChangePending = false
        }
        return showWarning
    }

    /**
     * False when either basket has no selected fulfilment type, for example on the first load
     * while previousBasket is still null.
     */
    private fun isDeliveryOptionChanged(): Boolean {
        val changed = letAll2(
            basket?.basketDelivery?.selectedDeliveryOption?.fulfilmentTypeName,
            previousBasket?.basketDelivery?.selectedDeliveryOption?.fulfilmentTypeName,
        ) { selected, previous ->
            selected != previous
        }

        return changed ?: false
    }

    /**
     * Change-of-journey flows get the checkout prompt; others get the checkout-failure view.
     */
    private fun showRetryOrDismiss() {
        if (changeOfJourneyFlow) {
            view?.showCheckoutPrompt()
        } else {
            view?.showCheckoutFailure()
        }
    }

    /**
     * Clears basketLoading before setLoading, so the busy state then reflects only a running
     * payment.
     */
    private fun onBasketError(throwable: Throwable) {
        if (throwable is UserFriendlyException) {
            view?.showUserFriendlyErrors(throwable)
        }
        analytics.trackBasketError()
        basketLoading = false
        setLoading(false)
        view?.showNoBasket()
    }

    /**
     * A user-friendly error is shown first. Otherwise, if the first basket message's type is ERROR
     * in any case, it is logged and shown as a titled dialog; failing that, the retry or dismiss
     * view appears. A basket and payment-method reload follows in every case.
     */
    private fun handlePurchaseResult(throwable: Throwable?, purchaseResult: PurchaseResultModel?) {
        if (throwable != null && throwable is UserFriendlyException) {
            view?.showUserFriendlyErrors(throwable)
        } else {
            val basketMessage = purchaseResult?.basketMessages?.firstOrNull()
            if (basketMessage?.type?.equals(
                    "ERROR", ignoreCase = true
                ) == true && basketMessage != null
            ) {
                crashReporter.logEvent("ErrorMessage", basketMessage.message)
                crashReporter.logError(Throwable(basketMessage.message))
                view?.showReceipt(
                    resourceProvider.getString(R.string.attention),
                    basketMessage.message,
                    basketMessage.type
                )
            } else {
                showRetryOrDismiss()
            }
        }
        reloadAfterPaymentStep()
    }

    /**
     * Delegate callback with a basket and no purchase. Google Pay adopts the returned basket
     * (marking basketUnavailable when it is null) and re-renders. Other types settle through
     * handlePaymentOutcome with the stored purchase result.
     */
    override fun onBasketLoaded(basketData: BasketData?, paymentType: PaymentType) {
        paymentInProgress = false
        if (paymentType == PaymentType.GOOGLE_PAY) {
            trackPaymentResult(paymentType)
            view?.showRetryButton()
            this.basket = basketData
            if (basketData == null) {
                this.basketUnavailable = true
            }
            continueCheckout()
        } else {
            val paymentResult = paymentRepository.getPaymentResult()
            handlePaymentOutcome(paymentType, paymentResult.second)
        }
    }

    /**
     * Upgrade flows use the stored fareClassType and others use resolveFareClass; a missing class
     * returns without a request. The request leg comes from the first reservation's direction and
     * the leg index, and a missing direction or index shows the search error. The submit control
     * is set while the request runs and reset when it ends.
     */
    private fun fetchCoachData(journeyData: JourneyDescriptionData, travelcard: String?) {
        val fareClass = if (upgradeFlow) {
            fareClassType ?: return
        } else {
            resolveFareClass(journeyData) ?: return
        }
        val departureLeg =
            letAll2(journeyData.legReservation.firstOrNull()?.direction, journeyData.legIndex,
                ::CoachDataRequest
            )
        if (departureLeg != null) {
            disposables.add(
                networkManager.fetchCoaches(departureLeg).subscribeOn(schedulers.io())
                    .observeOn(schedulers.main()).doOnSubscribe { view?.setSubmitEnabled(true) }
                    .subscribe({ result ->
                        onCoachDataResponse(journeyData, fareClass, travelcard, result)
                    }) { throwable ->
                        onCoachDataError(throwable)
                    })
        } else {
            showTicketSearchError()
        }
    }

    /**
     * Checks run in order. No coach data gives the search error. No seats in any coach of the fare
     * class, no coach matching the reserved one, or an empty coach list give the seat-picker
     * error. Only then does the picker open.
     */
    private fun handleCoachData(
        data: CoachListResponse,
        journeyData: JourneyDescriptionData,
        fareClass: FareClassType,
        travelcard: String?
    ) {
        val coachList = data.data
        if (coachList == null) {
            showTicketSearchError()
        } else {
            if (allCoachesValid(coachList, fareClass)) {
                showSeatPickerError()
            } else if (!hasMatchingCoach(coachList, journeyData)) {
                showSeatPickerError()
            } else {
                if (coachList.coaches.isEmpty()) {
                    showSeatPickerError()
                } else {
                    openSeatPicker(coachList, journeyData, fareClass, travelcard)
                }
            }
        }

    }

    private fun openSeatPicker(
        data: CoachList,
        journeyData: JourneyDescriptionData,
        fareClass: FareClassType,
        travelcard: String?
    ) {
        // The passenger count falls back to 0 without a basket.
        view?.let { view ->
            view.showTicketOptions(
                data,
                basket?.allPassengerInfo?.passengersCount ?: 0,
                journeyData,
                fareClass,
                travelcard,
                upgradeFlow,
                changeOfJourneyFlow,
                dataHolder.journeyParams,
                dataHolder.outboundTicketService,
                basket
            )
        }
    }

    /**
     * True when there is no reservation. Otherwise true only if some coach's shortDescription
     * equals the coach of the first place in the first reservation; for example, reserved coach C
     * against coaches A and C gives true.
     */
    private fun hasMatchingCoach(
        data: CoachList, journeyData: JourneyDescriptionData
    ): Boolean {
        return if (journeyData.legReservation.isEmpty()) {
            true
        } else {
            val matchingCoaches =
                data.coaches.filter { coach ->
                    val id = coach.shortDescription
                    val coachOption =
                        journeyData.legReservation.firstOrNull()?.places?.firstOrNull()?.place?.coach
                    id == coachOption
                }
            matchingCoaches.any()
        }
    }

    /**
     * Returns true when there is nothing to pick: either no coach has this fare class, or none of
     * those coaches has available seats. For example, two coaches of the fare class, both without
     * available seats, give true and the seat-picker error.
     */
    private fun allCoachesValid(data: CoachList, fareClass: FareClassType): Boolean {
        val coaches: List<Coach> = args@{
            val coaches = data.coaches
            val matchingCoaches: MutableList<Coach> = ArrayList()
            for (t in coaches) {
                var isValid = t.fareClass == fareClass
                if (isValid) {
                    matchingCoaches.add(t)
                }
            }
            matchingCoaches
        }.invoke()
        // verify that at least one coach has availability
        return if (coaches.isNotEmpty()) {
            val isInvalid = coaches.firstOrNull { coach ->
                coach.hasAvailableSeats
            } == null
            isInvalid
        } else {
            true
        }
    }

    /**
     * The submit control set on subscribe is reset before the response is handled, and also on
     * error below.
     */
    private fun onCoachDataResponse(
        journeyData: JourneyDescriptionData,
        fareClass: FareClassType,
        travelcard: String?,
        data: CoachListResponse
    ) {
        view?.setSubmitEnabled(false)
        if (data.isSuccessful) {
            handleCoachData(data, journeyData, fareClass, travelcard)
        } else {
            showTicketSearchError()
        }
    }

    private fun onCoachDataError(throwable: Throwable) {
        view?.setSubmitEnabled(false)
        showTicketSearchError()
    }

    /**
     * Lowercases the first ticket-type description with the UK locale, so any casing of off-peak
     * matches.
     */
    private fun isOffPeakTravelcard(basketData: BasketData): Boolean {
        return basketData.travelcardJourney?.ticketTypeInfoList?.firstOrNull()?.description?.lowercase(
            Locale.UK
        )?.contains("off-peak") == true
    }

    /**
     * Outward legs use the outbound fare's class, falling back to the inbound fare; return legs
     * use only the inbound fare. Any other or missing direction shows the search error and returns
     * null.
     */
    private fun resolveFareClass(journeyData: JourneyDescriptionData): FareClassType? {
        val fareClass = when (journeyData.legReservation.firstOrNull()?.direction) {
            "O" -> {
                outboundFare?.transientFareClass ?: inboundFare?.transientFareClass
            }
            "R" -> {
                inboundFare?.transientFareClass
            }
            else -> {
                showTicketSearchError()
                return null
            }
        }
        return fareClass
    }

    /**
     * Off-peak travelcards use the zone's off-peak unrestricted fare id, and others use its peak
     * fare id. The result is null when there is no committed travelcard or matching zone.
     */
    private fun getTravelcardFareId(basketData: BasketData): String? {
        return if (isOffPeakTravelcard(basketData)) {
            findTravelcardZone(basketData)?.offPeakUnrestrictedFareId
        } else {
            findTravelcardZone(basketData)?.peakFareId
        }
    }

    /**
     * Picks the travelcard item whose state is SelectionCommitted.
     */
    private fun findSelectedTravelcardItem(it: BasketData): BasketOptionalItem? {
        return getTravelcardOptionalItems(it)?.find { optionalItems ->
            optionalItems.state == "SelectionCommitted"
        }
    }

    /**
     * Matches the zone by comparing its zoneCode with the travelcard journey's destination NLC.
     */
    private fun findTravelcardZone(basketData: BasketData): ZoneDetail? {
        return findSelectedTravelcardItem(basketData)?.additionalOption?.zoneDetailList?.find { zoneDetails ->
            zoneDetails.zoneCode == getTravelcardDestinationNlc(basketData)
        }
    }

    /**
     * Looks only at the last basket detail, keeping optional items whose name contains Travelcard.
     */
    private fun getTravelcardOptionalItems(it: BasketData): ArrayList<BasketOptionalItem>? {
        return it.basketDetailsList?.lastOrNull()?.basketOptionalItemList?.filterTo(ArrayList()) { optionalItem ->
            optionalItem.name?.contains("Travelcard") == true
        }
    }

    private fun getTravelcardDestinationNlc(basketData: BasketData): String? {
        return basketData.travelcardJourney?.destinationNLC
    }

    /**
     * Forwards the Google Pay request model with its request code to the view.
     */
    override fun onGooglePayReady(requestCode: Int, request: GooglePaySetModel) {
        view?.showBasketJson(requestCode, request)
    }

    /**
     * Tags each reservation O or R by matching its timetable journey id against the first outward
     * and first return journeys. A reservation matching neither keeps its direction, and one
     * matching both ends up as R.
     */
    private fun linkReservationDirections(it: BasketData) {
        val outwardJourneyId: String? =
            it.outwardTimetableJourneyList?.firstOrNull()?.id
        val inwardJourneyId: String? =
            it.returnTimetableJourneyList?.firstOrNull()?.id
        it.reservations?.forEach { reservation ->
            if (outwardJourneyId != null && reservation.timetableJourneyId == outwardJourneyId) {
                reservation.direction = "O"
            }
            if (inwardJourneyId != null && reservation.timetableJourneyId == inwardJourneyId) {
                reservation.direction = "R"
            }
        }
    }

    /**
     * The first basket detail's journey holds both the outward and the return timetable lists used
     * below.
     */
    private fun getOutboundJourney(it: BasketData): Journey? {
        return it.basketDetailsList?.getOrNull(0)?.trip?.journey
    }

    /**
     * Copies each leg's mode from the ticket leg at the same index: outward legs from
     * outboundTicket and return legs from inboundTicket. When the ticket is missing, the mode
     * becomes null.
     */
    private fun assignModesToLegs(it: BasketData) {
        getOutboundJourney(it)?.outwardTimetableJourneyList?.firstOrNull()?.timetableLegs?.forEachIndexed { index, leg ->
            leg.mode = outboundTicket?.legs
                ?.get(index)?.mode
        }
        getOutboundJourney(it)?.returnTimetableJourneyList?.firstOrNull()?.timetableLegs?.forEachIndexed { index, leg ->
            leg.mode = inboundTicket?.legs
                ?.get(index)?.mode
        }
    }

    private fun fetchPaymentMethods() {
        disposables.add(
            networkManager.fetchPaymentMethods()
                .failuresToException()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> onPaymentMethodsLoaded(result) }) { throwable ->
                    onPaymentMethodsError(
                        throwable
                    )
                })
    }

    /**
     * The previous payment method becomes the selection even when the list is empty. A non-empty
     * list builds the payment buttons, hands any Google Pay config to the view, and shows the
     * previous id and card, with empty strings when missing. An empty list shows purchase-complete
     * and leaves paymentButtons as it was, so proceedToPaymentSelection stays idle if no buttons
     * were ever loaded.
     */
    private fun onPaymentMethodsLoaded(response: PaymentMethodResponse) {
        this@ReviewYourOrderPresenter.paymentMethods = response.paymentMethodList
        selectedPaymentMethod = response.previousPaymentMethod
        if (response.paymentMethodList.isNotEmpty()) {
            paymentButtons = buildPaymentButtons(response.paymentMethodList)
            paymentButtons?.googlePay?.let { view?.showOutwardJsonError(it) }
            previousPaymentId = response.previousPaymentMethod?.id
            previousCardNumber = response.previousPaymentMethod?.defaultPaymentCard?.cardNumber
            view?.showPair(previousPaymentId ?: "", previousCardNumber ?: "")
        } else {
            view?.showPurchaseComplete()
        }
    }

    /**
     * A failed payment-method load shows no basket and is logged twice.
     */
    private fun onPaymentMethodsError(th: Throwable) {
        view?.showNoBasket()
        DebugLog.logError(th)
        crashReporter.logError(th)
    }

    /**
     * Requires a non-null basketWatchDog and throws otherwise; continueCheckout renders only
     * baskets with a non-blank one. The delivery value is null when no option is selected.
     */
    private fun buildPurchaseRequest(
        basketData: BasketData, paymentType: PaymentType
    ): PurchaseRequestModel {
        val basketId = basketData.basketWatchDog!!
        val totalCost = basketData.totalCost
        val delivery = DeliveryDetails(basketData.basketDelivery?.selectedDeliveryOption?.fulfilmentTypeName?.value)
        val customer = CustomerDataModel(delivery)
        return PurchaseRequestModel(
            basketId, true, totalCost, customer, paymentType.value
        )
    }

    /**
     * Maps each method id to a button state: CARD to IdleState, CARD_AWC and CARD_AWC_SAVED to
     * CancelledState, PAY_PAL to SucceededState, NETS_PAYPAL to ProcessingState, GOOGLE_PAY to
     * PendingState plus its config. Unknown ids are skipped. A CancelledState removes every
     * IdleState, and a ProcessingState removes every SucceededState. For example, CARD, CARD_AWC,
     * PAY_PAL, NETS_PAYPAL and GOOGLE_PAY give CancelledState, ProcessingState and PendingState.
     */
    private fun buildPaymentButtons(it: List<PaymentMethod>): PaymentButtonState {
        return PaymentButtonState().apply {
            val buttons = ArrayList<PurchaseState>()
            it.forEach { method ->
                when (method.id) {
                    PaymentType.CARD.value -> {
                        buttons.add(PurchaseState.IdleState)
                    }
                    PaymentType.CARD_AWC.value, PaymentType.CARD_AWC_SAVED.value -> {
                        buttons.add(PurchaseState.CancelledState)
                    }
                    PaymentType.PAY_PAL.value -> {
                        buttons.add(PurchaseState.SucceededState)
                    }
                    PaymentType.NETS_PAYPAL.value -> {
                        buttons.add(PurchaseState.ProcessingState)
                    }
                    PaymentType.GOOGLE_PAY.value -> {
                        buttons.add(PurchaseState.PendingState)
                        googlePay = method.googlePay
                    }
                }
            }
            if (buttons.contains(PurchaseState.CancelledState)) {
                buttons.removeAll { button -> button is PurchaseState.IdleState }
            }
            if (buttons.contains(PurchaseState.ProcessingState)) {
                buttons.removeAll { button -> button is PurchaseState.SucceededState }
            }
            paymentButtonTypes = buttons.toImmutableList()
        }
    }

    /**
     * The busy flag stays true while a payment runs, whatever isLoading says.
     */
    private fun setLoading(isLoading: Boolean) {
        view?.setBasketEnabled(paymentInProgress || isLoading)
    }

    /**
     * Re-reads the stored status. Status 4 or 5 tracks a cancellation, shows the retry button,
     * clears the store and reloads; a change-of-journey flow with neither result nor error also
     * shows the checkout failure. Any other status tracks an error and goes through
     * handlePurchaseResult, which reloads, before the store is cleared.
     */
    private fun handlePaymentOutcome(
        paymentType: PaymentType?, purchaseResult: PurchaseResultModel?, throwable: Throwable? = null
    ) {
        val result = paymentRepository.getPaymentResult()
        if (result.first == 4 || result.first == 5) {
            trackPaymentResult(paymentType)
            view?.showRetryButton()
            resetPaymentState()
            reloadAfterPaymentStep()
            if (purchaseResult == null && throwable == null && changeOfJourneyFlow) {
                view?.showCheckoutFailure()
            }
        } else {
            trackPaymentError(paymentType)
            handlePurchaseResult(throwable, purchaseResult)
            resetPaymentState()
        }
    }

    /**
     * Always refetches the basket. After that, a refresh request re-runs payment selection;
     * otherwise a logged-in user's payment methods are fetched, and a logged-out user gets
     * neither.
     */
    private fun reloadAfterPaymentStep() {
        fetchBasket()
        if (refreshRequested) {
            proceedToPaymentSelection()
        } else if (authDao.isUserLoggedIn()) {
            fetchPaymentMethods()
        }
    }

    /**
     * Shown only when both the basket and reservationData are present; the change-of-journey flag
     * goes in as ticketAccepted.
     */
    private fun notifyPurchaseResult(purchaseResult: PurchaseResultModel) {
        letAll2(basket, reservationData) { basketData, reservationData ->
            view?.showPurchaseResult(
                BasketTicketView.BasketTicketState(
                    basketData,
                    reservationData,
                    outboundTicket,
                    inboundTicket,
                    flavourProvider.isAwc(),
                ), purchaseResult, changeOfJourneyFlow, selectedPaymentMethod
            )
        }
    }

    /**
     * Sends the booking analytics when journey data and the basket exist, then a card or PayPal
     * success event. Other types, such as GOOGLE_PAY and DISCOUNT_100, get no method event.
     */
    private fun trackPurchaseResult(purchaseResult: PurchaseResultModel, paymentType: PaymentType?) {
        letAll3(
            dataHolder.journeyParams, dataHolder.outboundTicketService, basket
        ) { journeyParams, outboundTicket, basket ->
            BookingSubmitter(paymentType, purchaseResult, this).submitBooking(journeyParams, outboundTicket, basket)
        }
        when (paymentType) {
            PaymentType.CARD, PaymentType.CARD_AWC, PaymentType.CARD_AWC_SAVED -> {
                analytics.trackCreditCardSuccess()
            }
            PaymentType.PAY_PAL, PaymentType.NETS_PAYPAL -> {
                analytics.trackPayPalSuccess()
            }
            else -> Unit
        }
    }

    /**
     * Card and PayPal types get a failure event, and other types none.
     */
    private fun trackPaymentError(paymentType: PaymentType?) {
        when (paymentType) {
            PaymentType.CARD, PaymentType.CARD_AWC, PaymentType.CARD_AWC_SAVED -> {
                analytics.trackCreditCardFailure()
            }
            PaymentType.PAY_PAL, PaymentType.NETS_PAYPAL -> {
                analytics.trackPayPalFailure()
            }
            else -> Unit
        }
    }

    /**
     * Records a cancellation for card and PayPal types; other types, GOOGLE_PAY included, record
     * nothing.
     */
    private fun trackPaymentResult(paymentType: PaymentType?) {
        when (paymentType) {
            PaymentType.CARD, PaymentType.CARD_AWC, PaymentType.CARD_AWC_SAVED -> {
                analytics.trackCreditCardCancelled()
            }
            PaymentType.PAY_PAL, PaymentType.NETS_PAYPAL -> {
                analytics.trackPayPalCancelled()
            }
            else -> Unit
        }
    }

    /**
     * Holds the button states from buildPaymentButtons and the Google Pay config, which is set
     * only when a GOOGLE_PAY method was listed.
     */
    class PaymentButtonState(
        var paymentButtonTypes: List<PurchaseState> = ArrayList(),
        var googlePay: GooglePaySetModel? = null
    )
}
