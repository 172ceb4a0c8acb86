/*
 * Builds the screen's starting state from its arguments and DataHolder, hands it to the injected
 * presenter, and carries out what the presenter calls back: redrawing the rows, switching the
 * flipper between list, progress overlay and error text, showing dialogs, and opening the seat,
 * bike, travelcard, delivery, season-details and payment screens. Injection in initViews must come
 * before onViewCreated, which already calls the presenter. The payment method last reported
 * through showPair preselects the saved-cards sheet, and a season ticket's payment waits in
 * seasonPayment until the holder's details return. The seat picker gets its inputs through the
 * companion's static fields, not its Intent.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.showAlertDialog
import app.base.BaseFragment
import app.di.providers3.ReviewYourOrderModule
import app.injection.PaymentCardsDialogFragment
import app.payment.checkout.PaymentWebViewFragment
import app.reviewyourorder2.PurchaseState
import app.reviewyourorder2.ReviewOrderListener
import app.reviewyourorder2.ReviewYourOrderView
import app.ticketdetails.TicketDetailsAdapter
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionData
import app.ticketdetails.TicketDetailsView
import app.tickets.view.RefundConfirmationFragment
import app.ui.binding.ReviewOrderBinding
import app.ui.extensions.openUrl
import common.title.TitledScreen
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.TicketType
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.persistence.ConfigManagerImpl
import com.selridex.app.persistence.DataHolder
import com.selridex.app.provider.model.FareClassType
import com.selridex.feature.calrenia.parent.CalreNiaActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.elviria.ElviRiaContainerActivity
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.controller.ReserveSeatsActivity
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.SeatReservationStateInfoModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.BasketTicketView
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethod
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.ReviewYourOrderState
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import com.selridex.main.tabs.tickets.rail.screens.caltaren.controller.CaltaRenReservationActivity
import com.selridex.main.tabs.tickets.rail.screens.dalrito.controller.DalriToActivity
import com.selridex.main.tabs.tickets.rail.screens.travelcard.controller.TravelcardReservationActivity
import com.selridex.main.tabs.tickets.rail.screens.vellatia.controller.VellaTiaActivity
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import expandable.BasketItem
import googlepay.GooglePaySetModel
import javax.inject.Inject
import seatreservation.CoachList
import app.payment.wallet.TicketSelectionView as TicketSelectionController

/**
 * The review-your-order screen: shows the basket's review rows and forwards the user's taps to the
 * presenter, which drives everything else through ReviewOrderListener. Its arguments are the ones
 * the upgrade graph's action puts (flow flags, reservation data, ticket type, booking reference and
 * fare class); the chosen services come from DataHolder.
 */
class ReviewYourOrderFragment : BaseFragment(), ReviewOrderListener, TitledScreen {

    /**
     * Filled by initViews from onCreate; as a lateinit property, any read before that throws, and
     * rowListener, onViewCreated and onResume all read it.
     */
    @Inject
    lateinit var presenter: ReviewYourOrderView

    /**
     * Every payment page, payment result, refund confirmation and service detail reaches the
     * screen through this controller's showFragment or showServiceC.
     */
    @Inject
    lateinit var ticketSelectionController: TicketSelectionController

    /**
     * Source of the outbound and inbound services read by orderState and of the journey params
     * that showTicketQuantity needs.
     */
    @Inject
    lateinit var dataHolder: DataHolder

    /**
     * Read only for the photocard switch handed to the season details screen.
     */
    @Inject
    lateinit var configManager: ConfigManagerImpl

    /**
     * Set in onCreateView; the flipper's children are picked with indexOfChild, so the show
     * methods do not depend on the layout's child order.
     */
    private lateinit var binding: ReviewOrderBinding
    private lateinit var adapter: TicketDetailsAdapter

    /** The last payment method the presenter reported (id and card number). */
    private var previousPaymentId: String? = null
    /**
     * Both stay null until the presenter calls showPair.
     */
    private var previousCardNumber: String? = null

    /** The payment page held back while the season ticket holder's details are taken. */
    private var seasonPayment: (() -> Unit)? = null

    /**
     * Read from the arguments on every access; newInstance never puts this key, so that path
     * yields null.
     */
    private val bookingReference: String?
        get() = arguments?.getString(ARG_BOOKING_REFERENCE)

    /**
     * The review rows call back here; each tap goes to the presenter action it stands for.
     */
    private val rowListener = object : TicketDetailsView {
        override fun showTicketService(ticketService: TicketService) = presenter.showTicketService(ticketService)

        // Another operator's seats are changed in the seat reservation screen, this operator's in
        // the seat picker.
        override fun showFareSelection(journeyDescriptionData: JourneyDescriptionData) =
            presenter.showBasketTicket(journeyDescriptionData)

        // The booking reference is read from the arguments at tap time, not when the row was
        // drawn.
        override fun hideFareSelection(journeyDescriptionData: JourneyDescriptionData) =
            presenter.showValidationError(journeyDescriptionData, bookingReference)

        override fun hidePaymentButton(paymentButtonType: PurchaseState) = presenter.showFinalState(paymentButtonType)
        override fun showPaymentButton(paymentButtonType: PurchaseState) = presenter.showState(paymentButtonType)
        override fun showLoading() = presenter.hideProgress()
        // Opens the presenter's payment sheet, then the saved-cards sheet, whose choice comes back
        // through the listener set in showPaymentCards.
        override fun showProgress() {
            presenter.showPaymentSheet()
            showPaymentCards()
        }
        override fun dismiss() = presenter.showCheckoutPrompt()
        override fun closeScreen() = presenter.showCheckoutPrompt()
        override fun showEmptyState() = presenter.navigateBack()
        override fun showRetry() = presenter.clearBasket()

        // A null title or message becomes an empty string because showMessage3 takes non-null
        // ones.
        override fun showMessage(title: String?, message: String?) {
            showMessage3(title ?: "", message ?: "")
        }

        // Only ticketService reaches the presenter; the fare class, fare title, ticket type,
        // upgradeable fares and return service are not read here.
        override fun showFareDetails(
            fareClassType: FareClassType,
            fareTitle: String,
            ticketType: com.selridex.app.model.TicketType?,
            upgradeableFare: com.selridex.app.model.upgrade.UpgradeableFare?,
            upgradeableFareReturn: com.selridex.app.model.upgrade.UpgradeableFare?,
            ticketService: TicketService?,
            ticketServiceReturn: TicketService?
        ) {
            presenter.showTicketService(ticketService)
        }

        // The title is opened as a tel: address, so it is used as the number to dial.
        override fun showTitle(title: String) = openUrl("tel:$title")

        // Qualified with the fragment because a bare openUrl here resolves to this object's own
        // override and would call itself endlessly.
        override fun openUrl(url: String) = this@ReviewYourOrderFragment.openUrl(url)
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReviewOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** BaseFragment calls this from onCreate, before any view exists. */
    override fun initViews() {
        // The module receives this fragment, so what the subcomponent builds can call back into it
        // as the ReviewOrderListener.
        App.getInstance().component.bindSubcomponent02(ReviewYourOrderModule(this)).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter per view, built after injection, because rowListener forwards to the
        // presenter.
        adapter = TicketDetailsAdapter(listener = rowListener)
        binding.reviewOrderRecycler.layoutManager = LinearLayoutManager(context)
        binding.reviewOrderRecycler.adapter = adapter
        // A view recreated from the back stack runs this again and starts from the same arguments.
        presenter.showOrderState(orderState())
    }

    /**
     * Attached on every resume, so the basket is fetched again after the payment page or an
     * editor screen closes.
     */
    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Tied to the view, not the fragment: a recreated view goes through onViewCreated and
        // showOrderState again.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results under the seat, bike, travelcard, CaltaRen, seat picker and account codes get no
        // handling here; attachView in onResume fetches the basket again after them.
        super.onActivityResult(requestCode, resultCode, data)
        // A delivery option chosen in the delivery screen must not raise the changed-option warning.
        if (requestCode == REQUEST_DELIVERY && data?.getBooleanExtra(EXTRA_DELIVERY_SELECTED, false) == true) {
            // A null Intent or a missing extra reads as false and leaves the payment state as it
            // was.
            presenter.setPaymentEnabled(true)
        }
        // The holder's details posted: the payment goes on; cancelled, the review stays.
        if (requestCode == REQUEST_SEASON_DETAILS && resultCode == Activity.RESULT_OK) seasonPayment?.invoke()
    }

    /**
     * Missing arguments give false flags and null values, and isReturnOfReturnOfTwoSingles keeps
     * its default false; the fare class string matches a constant by its name or by its value, the
     * first match wins, and a string matching neither gives null.
     */
    private fun orderState(): ReviewYourOrderState {
        val args = arguments
        val fareClassName = args?.getString(ARG_FARE_CLASS_TYPE)
        return ReviewYourOrderState(
            isChangeOfJourneyFlow = args?.getBoolean(ARG_CHANGE_OF_JOURNEY_FLOW) ?: false,
            isUpgradeFlow = args?.getBoolean(ARG_UPGRADE_FLOW) ?: false,
            outboundTicket = dataHolder.outboundTicketService,
            inboundTicket = dataHolder.inboundTicketService,
            ticketAndReservationData = args?.getParcelable(ARG_TICKET_AND_RESERVATION),
            outboundFare = args?.getParcelable(ARG_OUTBOUND_FARE),
            inboundFare = args?.getParcelable(ARG_INBOUND_FARE),
            isChangeOutwardJourneySelected = args?.getBoolean(ARG_CHANGE_OUTWARD) ?: false,
            isChangeReturnJourneySelected = args?.getBoolean(ARG_CHANGE_RETURN) ?: false,
            journeyType = args?.getString(ARG_TICKET_TYPE),
            bookingReference = args?.getString(ARG_BOOKING_REFERENCE),
            fareClassType = FareClassType.values().firstOrNull { it.name == fareClassName || it.value == fareClassName }
        )
    }

    private fun showList() {
        binding.flipper.displayedChild = binding.flipper.indexOfChild(binding.reviewOrderRecycler)
    }

    /**
     * true brings the progress overlay to the front and false the list, so a false call also hides
     * the error text that showNoBasket put up.
     */
    private fun showLoadingOverlay(isLoading: Boolean) {
        if (isLoading) {
            binding.flipper.displayedChild = binding.flipper.indexOfChild(binding.progressOverlay.root)
        } else {
            showList()
        }
    }

    private fun showPaymentFailed() {
        // Kept in the base fragment's dialog field; with no context the call yields null and no
        // dialog appears.
        dialog = context?.showAlertDialog(
            titleId = R.string.payment_cards_payment_failed_dialog_title,
            messageId = R.string.payment_cards_payment_failed_dialog_message,
            positiveId = R.string.ok
        )
    }

    /**
     * The page is only built when afterSeasonDetails runs the lambda, so its arguments are
     * captured until the season details come back.
     */
    private fun openPaymentPage(purchaseRequest: PurchaseRequestModel, enrollData: EnrollPaymentCardResponse.EnrollAgreement?, saveCard: Boolean, title: String) =
        afterSeasonDetails { ticketSelectionController.showFragment(PaymentWebViewFragment.newEnrollInstance(enrollData, purchaseRequest, saveCard, title)) }

    /** A season ticket's basket takes its holder's details (DalriToActivity) before [payment]. */
    private fun afterSeasonDetails(payment: () -> Unit) {
        // A season basket is recognised by the ticket type argument equal to
        // TicketType.SEASON.paramName; any other or absent type pays at once.
        if (arguments?.getString(ARG_TICKET_TYPE) != TicketType.SEASON.paramName) return payment()
        // Only one held payment is kept; a second call before the result replaces the first.
        seasonPayment = payment
        DalriToActivity.startForResult(this, REQUEST_SEASON_DETAILS, configManager.isSeasonCustomerDetailsPhotocardEnabled)
    }

    /** The saved cards sheet: the card, wallet or PayPal chosen there becomes the way to pay. */
    private fun showPaymentCards() {
        // orEmpty turns the nulls left before any showPair into an empty option and card number.
        val sheet = PaymentCardsDialogFragment(paymentOption = previousPaymentId.orEmpty(), cardNumber = previousCardNumber.orEmpty())
        sheet.setListener(object : PaymentCardsDialogFragment.PaymentCardsDialogListener {
            override fun onConfirmed() = presenter.showGooglePayError(null)
            override fun onCancelled() = presenter.showState(PurchaseState.IdleState)
            override fun onCardSelected(paymentCardItem: PaymentCardModel) = presenter.showPaymentCard(paymentCardItem)
        })
        sheet.show(parentFragmentManager, PaymentCardsDialogFragment::class.java.name)
    }

    /**
     * Same overlay switch as setRefreshing and setBasketEnabled: true shows the progress overlay,
     * false the list.
     */
    override fun setSubmitEnabled(isEnabled: Boolean) = showLoadingOverlay(isEnabled)

    override fun showCheckoutPrompt() = showPaymentFailed()

    override fun showCheckoutFailure() = showPaymentFailed()

    /** The presenter passes the help page's address here. */
    override fun showError(message: String) = openUrl(message)

    /**
     * Remembered so the next saved-cards sheet opens on the method last reported.
     */
    override fun showPair(first: String, second: String) {
        previousPaymentId = first
        previousCardNumber = second
    }

    // The add-on row actions of app.reviewyourorder3 (NavigateToBasketAction, HideBasketAction,
    // ClearBasketItemsAction, ShowBasketLoadingAction, HideBasketLoadingAction, ShowSummaryAction,
    // ShowPurchaseCancelledAction) call these names; each is the row tap it wraps.
    override fun navigateToBasket() = onDeliveryOptionClicked()

    /**
     * Reached both on a failed load and through showPurchaseComplete; either way the text is the
     * generic error.
     */
    override fun showNoBasket() {
        binding.errorText.setText(R.string.generic_error)
        binding.flipper.displayedChild = binding.flipper.indexOfChild(binding.errorText)
    }

    override fun hideBasket() = onCaltaRenClicked()

    override fun clearBasketItems() = onCaltaRenLinkClicked()

    override fun showBasketItem(coachPosition: Int, basketData: BasketData) {
        CaltaRenReservationActivity.start(this, REQUEST_CALTAREN, coachPosition, basketData)
    }

    override fun navigateBack() {
        // Goes through the activity's back dispatcher, so registered back callbacks run as they
        // would for a system back.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** The payment was cancelled: the reloaded basket is shown again. */
    override fun showRetryButton() = showList()

    override fun showTicketError(string: String) {
        dialog = context?.showAlertDialog(titleId = R.string.attention, message = string, positiveId = R.string.ok)
    }

    override fun setRefreshing(isRefreshing: Boolean) = showLoadingOverlay(isRefreshing)

    override fun showTicketService(ticketService: TicketService) {
        ticketSelectionController.showServiceC(ticketService, null)
    }

    /** Register: My Account opens at its login and registration step. */
    override fun showTermsDialog() = openMyAccount(REQUEST_ACCOUNT)

    /**
     * Replaces the rows and brings the list to the front over any overlay or error text.
     */
    override fun showTicketList(adapterDataList: List<TicketDetailsItem>) {
        adapter.updateItems(adapterDataList)
        showList()
    }

    override fun showBasketLoading() = onTravelcardClicked()

    override fun hideBasketLoading() = onTravelcardLinkClicked()

    /** The Google Pay stand-in has no payment sheet, so the attempt is reported as failed. */
    override fun showBasketJson(position: Int, jsonData: GooglePaySetModel) = presenter.showGooglePayError(null)

    /** Google Pay is not ready (the stand-in has no payments client); the presenter goes on to the chosen payment button. */
    override fun showOutwardJsonError(googlePaySetModel: GooglePaySetModel) = presenter.setSubmitEnabled(false)

    override fun showTicketSelection(position: Int, basketData: BasketData, singleTicketToken: String, changeOfJourneyTicketToken: String, journeyDescriptionData: JourneyDescriptionData) {
        ReserveSeatsActivity.startReservation(this, REQUEST_SEATS, position, basketData, singleTicketToken, changeOfJourneyTicketToken, journeyDescriptionData)
    }

    override fun showReservation(position: Int, basketData: BasketData, ticketReservationObject: TicketAndReservationData) {
        VellaTiaActivity.launch(this, REQUEST_BIKES, position, basketData, ticketReservationObject)
    }

    override fun showBasketDeliveries(coachPosition: Int, basketData: BasketData, basketItemList: List<BasketItem>?) {
        TravelcardReservationActivity.startTravelcardReservation(this, REQUEST_TRAVELCARD, coachPosition, basketItemList, basketData)
    }

    /** The selected payment button: the list is drawn again with it (a signed-in customer's list waits for this). */
    override fun showPendingState(purchaseState: PurchaseState?) = presenter.showTicketDetails()

    override fun showMessage3(third: String, time: String) {
        dialog = context?.showAlertDialog(title = third, message = time, positiveId = R.string.ok)
    }

    /**
     * Hands the seat picker its arguments and opens it. The booking reference goes in as the
     * order reference.
     */
    override fun showTicketOptions(
        mCoachList: CoachList,
        position: Int,
        journeyDescriptionData: JourneyDescriptionData,
        liveTrainTrackingData: FareClassType?,
        liveTrainTrackingNotAvailable: String?,
        showPenalty: Boolean,
        showCheckinReason: Boolean,
        journeyParams: JourneyParams?,
        ticketService: TicketService?,
        basketData: BasketData?
    ) {
        // Written just before the launch so CalreNiaFragment finds them when it starts; position
        // becomes the seat count and liveTrainTrackingData the fare class, while showPenalty and
        // showCheckinReason are not passed on.
        SeatPickerArguments.seatLayout = mCoachList
        SeatPickerArguments.selectedJourney = journeyDescriptionData
        SeatPickerArguments.seatCount = position
        SeatPickerArguments.fareClassType = liveTrainTrackingData
        SeatPickerArguments.orderReference = liveTrainTrackingNotAvailable
        SeatPickerArguments.journeyParams = journeyParams
        SeatPickerArguments.basketData = basketData
        SeatPickerArguments.ticketService = ticketService
        startActivityForResult(Intent(context, CalreNiaActivity::class.java), REQUEST_SEAT_PICKER)
    }

    override fun showTicketQuantity(coachPosition: Int, basketData: BasketData) {
        // Without journey params in DataHolder nothing opens.
        val journeyParams = dataHolder.journeyParams ?: return
        // A fresh empty SeatReservationStateInfoModel is sent; the reply under REQUEST_DELIVERY
        // carries the selected flag read in onActivityResult.
        ElviRiaContainerActivity.launch(this, SeatReservationStateInfoModel(), coachPosition, journeyParams, basketData, REQUEST_DELIVERY)
    }

    override fun showSummary() = onBikeReservationClicked()

    override fun showEnrollment(purchaseRequest: PurchaseRequestModel, enrollData: EnrollPaymentCardResponse.EnrollAgreement?, showProgress: Boolean, coachPosition: Int) {
        // coachPosition here is a string resource id used as the page title, and showProgress
        // becomes the save-card flag.
        openPaymentPage(purchaseRequest, enrollData, showProgress, getString(coachPosition))
    }

    /**
     * Same page as retryPurchase: no enroll data, no card saving and the standard payment title.
     */
    override fun submitPurchase(retryRequest: PurchaseRequestModel) {
        openPaymentPage(retryRequest, null, false, getString(R.string.payment_webpage_title))
    }

    /**
     * The result page waits for the season details through the same gate as the payment page.
     */
    override fun showPaymentResult(result: PurchaseResultModel, purchaseResult: PaymentType) = afterSeasonDetails {
        ticketSelectionController.showFragment(PaymentWebViewFragment.newResultInstance(result, purchaseResult, getString(R.string.payment_webpage_title)))
    }

    override fun retryPurchase(retryRequest: PurchaseRequestModel) {
        openPaymentPage(retryRequest, null, false, getString(R.string.payment_webpage_title))
    }

    override fun setBasketEnabled(enabled: Boolean) = showLoadingOverlay(enabled)

    override fun showPurchaseResult(basketTicketData: BasketTicketView.BasketTicketState, purchaseResult: PurchaseResultModel, ticketAccepted: Boolean, backRef: PaymentMethod?) {
        ticketSelectionController.showFragment(RefundConfirmationFragment.newInstance(basketTicketData, purchaseResult, ticketAccepted, backRef))
    }

    override fun showPurchaseCancelled() = onBikeReservationLinkClicked()

    /** No payment methods came back, so the basket cannot be paid from here. */
    override fun showPurchaseComplete() = showNoBasket()

    /** Sign in: My Account opens at its login step. */
    override fun showPaymentVerified() = openMyAccount(REQUEST_ACCOUNT)

    /**
     * googleRef becomes the dialog title and googleType its message; url is not read.
     */
    override fun showReceipt(googleRef: String, googleType: String?, url: String?) {
        dialog = context?.showAlertDialog(title = googleRef, message = googleType, positiveId = R.string.ok)
    }

    // The add-on rows: the row changes the add-on, its button removes what is booked.
    override fun onDeliveryOptionClicked() = presenter.showWalletSetup()
    override fun onBikeReservationClicked() = presenter.showOrderPlaced()
    override fun onBikeReservationLinkClicked() = presenter.showBasketEmpty()
    override fun onCaltaRenClicked() = presenter.showRetryButton()
    override fun onCaltaRenLinkClicked() = presenter.showProgress()
    override fun onTravelcardClicked() = presenter.hideTicketDetails()
    override fun onTravelcardLinkClicked() = presenter.navigateToHome()

    override fun getTitle(): String = getString(R.string.review_your_order_screen_title)

    /**
     * What the seat picker needs, left here for CalreNiaFragment to take over and clear.
     */
    companion object SeatPickerArguments {
        // Static for the whole process, so they outlive any one fragment and a later launch
        // overwrites what an earlier one left.
        var seatLayout: CoachList? = null
        var selectedJourney: JourneyDescriptionData? = null
        var seatCount: Int? = null
        var fareClassType: FareClassType? = null
        var orderReference: String? = null
        var fareReference: String? = null
        var journeyParams: JourneyParams? = null
        var basketData: BasketData? = null
        var ticketService: TicketService? = null

        // These keys must equal the names the navigation action and newInstance put; the
        // change-of-journey flag is read under isRalriLinFlow.
        private const val ARG_CHANGE_OF_JOURNEY_FLOW = "isRalriLinFlow"
        private const val ARG_UPGRADE_FLOW = "isUpgradeFlow"
        private const val ARG_CHANGE_OUTWARD = "isChangeOutwardJourneySelected"
        private const val ARG_CHANGE_RETURN = "isChangeReturnJourneySelected"
        private const val ARG_TICKET_AND_RESERVATION = "ticketAndReservationData"
        private const val ARG_TICKET_TYPE = "ticketType"
        private const val ARG_BOOKING_REFERENCE = "bookingReferenceNo"
        private const val ARG_FARE_CLASS_TYPE = "fareClassType"
        private const val ARG_OUTBOUND_FARE = "outboundFare"
        private const val ARG_INBOUND_FARE = "inboundFare"
        // The extra read from the delivery screen's result Intent.
        private const val EXTRA_DELIVERY_SELECTED = "arg_delivery_option_selected"

        // Distinct codes so onActivityResult can tell the screens apart; a fragment's request code
        // must fit in 16 bits.
        private const val REQUEST_ACCOUNT = 61
        private const val REQUEST_SEAT_PICKER = 62
        private const val REQUEST_SEATS = 63
        private const val REQUEST_BIKES = 64
        private const val REQUEST_TRAVELCARD = 65
        private const val REQUEST_DELIVERY = 66
        private const val REQUEST_CALTAREN = 67
        private const val REQUEST_SEASON_DETAILS = 68

        /** The review of a new booking: the reservation just made, its journey type and the fares chosen. */
        @JvmStatic
        fun newInstance(ticketAndReservationData: TicketAndReservationData?, ticketType: String?,
                        outboundFare: Fare? = null, inboundFare: Fare? = null) = ReviewYourOrderFragment().apply {
            // Flow flags and the booking reference are not put, so orderState reads them as false
            // and null.
            arguments = Bundle().apply {
                putParcelable(ARG_TICKET_AND_RESERVATION, ticketAndReservationData)
                putString(ARG_TICKET_TYPE, ticketType)
                putParcelable(ARG_OUTBOUND_FARE, outboundFare)
                putParcelable(ARG_INBOUND_FARE, inboundFare)
            }
        }
    }
}
