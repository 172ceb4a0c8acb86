/*
 * Shows the confirmation screen after a purchase, journey change or upgrade. A factory packs the
 * basket, purchase result, optional payment method and flow flag into arguments. When the view is
 * created, those arguments go to the injected presenter, which calls back into the show methods to
 * fill the price breakdown, trip summary and graphic header, and to drive the smartcard action
 * button. Back press, the toolbar close item and the action button's first listener all call
 * presenter.showEmpty. The binding exists only between onCreateView and onDestroyView, so every
 * callback reads it nullably. showMessage passes the final result to whichever host activity type
 * is present.
 */
package app.tickets.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.bold
import androidx.core.view.isVisible
import app.alerts.showAlertDialog
import app.config.FeatureConfig
import app.config.FlavourProvider
import app.ralrilin.ConfirmationModule
import app.welvimex.load.ItsoErrorDialog
import app.welvimex.load.ItsoLoadTicketFragment
import app.tickets.smartcard.SmartcardError
import app.ticketdetails.ReviewOrderViewData
import app.ui.binding.ChangeOfJourneyConfirmationBinding
import app.ui.extensions.reinsertViewAt
import app.ui.extensions.resolveThemeAttributeId
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.feature.ralrilin.parent.RalriLinActivity
import com.selridex.feature.upgrade.parent.UpgradeParentActivity
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.BasketTicketView
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethod
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import com.google.android.material.snackbar.Snackbar
import app.ralrilin.parent.ConfirmationController as UpgradeNavigator
import javax.inject.Inject
import logging.Logger2
import viewmodel.FilterModel
import dorradex.PassengerAssistFragment
import dorradex.PassengerAssistView
import app.tickets.view.TicketsView as ChangeJourneyContract
import tickets.smartcard.view.SmartcardReadFragment

/**
 * Acts as the presenter's view for both the confirmation screen and the passenger assistance item;
 * it also inherits the smartcard read flow, including the alertDialog and ticket fields used
 * below.
 */
class RefundConfirmationFragment : SmartcardReadFragment(), ChangeJourneyContract, PassengerAssistView {

    /**
     * Given this fragment through attachView at the end of onViewCreated; every button, back press
     * and dialog action here ends in one of its calls.
     */
    @Inject
    lateinit var presenter: TicketsPresenter
    @Inject
    lateinit var navigator: UpgradeNavigator
    /**
     * Decides whether the header gets a themed background and whether the ticket type row moves to
     * the top of the trip summary.
     */
    @Inject
    lateinit var flavourProvider: FlavourProvider
    /**
     * Controls whether the passenger assistance group is shown.
     */
    @Inject
    lateinit var remoteConfigProvider: FeatureConfig

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks arriving outside that window
     * find null and either do nothing or log.
     */
    private var binding: ChangeOfJourneyConfirmationBinding? = null
    /**
     * Reads the same key the factory writes; missing arguments or a missing key give false.
     */
    private val changeOfJourneyFlag by lazy { arguments?.getBoolean("isRalriLinFlow") == true }

    companion object {
        /**
         * The key strings must match those read in changeOfJourneyFlag and onViewCreated. A null
         * paymentMethod is simply not stored, so reading it later yields null.
         */
        fun newInstance(basketData: BasketTicketView.BasketTicketState, purchaseResult: PurchaseResultModel, isChangeOfJourneyFlow: Boolean, paymentMethod: PaymentMethod?): RefundConfirmationFragment {
            return RefundConfirmationFragment().apply {
                arguments = Bundle().apply {
                    paymentMethod?.let { putParcelable("arg_payment_method", it) }
                    putParcelable("arg_basket_data", basketData)
                    putParcelable("arg_purchase_result", purchaseResult)
                    putBoolean("isRalriLinFlow", isChangeOfJourneyFlow)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it handles back only while the
        // fragment is active. Back then calls presenter.showEmpty instead of popping the screen.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.showEmpty()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        // Throws if the host is not an AppCompatActivity. The upgrade host takes precedence over
        // the flag: an UpgradeParentActivity with isRalriLinFlow true still gets the upgrade
        // title.
        with(requireActivity() as AppCompatActivity) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.title = getString(
                when {
                    activity is UpgradeParentActivity -> R.string.upgrade_confirmation_title
                    changeOfJourneyFlag -> R.string.change_of_journey_label_change_itinerary_successful
                    else -> R.string.order_confirmation_screen_title
                }
            )
        }
    }

    /**
     * Clearing first drops items contributed elsewhere, so the close item is the only entry, and
     * only in the change-of-journey flow.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        if (changeOfJourneyFlag) inflater.inflate(R.menu.menu_change_of_journey_confirmation, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChangeOfJourneyConfirmationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the close item is consumed; returning false leaves other items to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.close_change_of_journey_confirmation) {
            presenter.showEmpty()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)

        binding?.apply {
            actionButtonText.text = getString(R.string.change_of_journey_cta_button_label)
            actionButton.setOnClickListener { presenter.showEmpty() }
            // Keep the scrolled content clear of the action button
            scrollViewContainer.post {
                // Runs in post so the button has been measured. For example, height 48 with top
                // margin 8 and bottom margin 16 gives 72 bottom padding.
                val margins = (actionButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin +
                    (actionButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                scrollViewContainer.setPadding(0, 0, 0, actionButton.height + margins)
            }

            // Flavours without a graphic header get the toolbarColor attribute, resolved under
            // RailAppTheme rather than the current context theme.
            if (!flavourProvider.hasGraphicHeader()) {
                graphicHeader.setBackgroundGraphicColor(
                    ContextThemeWrapper(requireContext(), R.style.RailAppTheme).resolveThemeAttributeId(
                        R.attr.toolbarColor
                    )
                )
            }
            // When disabled, the group keeps its layout visibility and no click listener is set.
            // The dialog gets the presenter's current summary and is hosted by the child fragment
            // manager.
            if (remoteConfigProvider.isPassengerAssistanceEnabled()) {
                changeJourneyGroup.isVisible = true
                changeJourneyDorraDex.passengerAssistItem.setOnClickListener {
                    PassengerAssistFragment.newInstance(presenter.getSummary()).show(childFragmentManager, null)
                }
            }
        }

        // Null arguments pass through as nulls. The data is handed over before attachView, so the
        // presenter has it before it holds this view.
        presenter.showPaymentResult(
            arguments?.getParcelable<PaymentMethod>("arg_payment_method"),
            arguments?.getParcelable<BasketTicketView.BasketTicketState>("arg_basket_data"),
            arguments?.getParcelable<PurchaseResultModel>("arg_purchase_result"),
            arguments?.getBoolean("isRalriLinFlow") == true
        )
        presenter.attachView(this)
    }

    /**
     * Forwards straight to presenter.showFilter with the given builder.
     */
    override fun showError(isSuccess: FilterModel.FilterBuilder) = presenter.showFilter(isSuccess)

    /**
     * Each optional row is visible only when its value is non-null, and its text is set only then.
     * The avoidance message is always hidden here. The total is always filled, with its label
     * chosen by isRefund. A null binding is only logged.
     */
    override fun showDialogDetails(data: ReviewOrderViewData.PriceData) {
        binding?.layoutPriceDetails?.let {
            it.root.isVisible = true
            with(it) {
                trainPrice.isVisible = data.trainCost != null
                firstBusPrice.isVisible = data.firstBusCost != null
                caltaRenPrice.isVisible = data.caltaRenCost != null
                travelCardPrice.isVisible = data.travelCardCost != null
                adminFee.isVisible = data.adminFee != null
                adminFeeAvoidanceMessage.isVisible = false
                ticketDifference.isVisible = data.ticketDifference != null
                discountValue.isVisible = data.discount != null

                data.trainCost?.let { cost -> trainPrice.setLabelEndText(cost) }
                data.firstBusCost?.let { cost -> firstBusPrice.setLabelEndText(cost) }
                data.caltaRenCost?.let { cost -> caltaRenPrice.setLabelEndText(cost) }
                data.travelCardCost?.let { cost -> travelCardPrice.setLabelEndText(cost) }
                data.adminFee?.let { fee -> adminFee.setLabelEndText(fee) }
                data.ticketDifference?.let { difference -> ticketDifference.setLabelEndText(difference) }
                data.discount?.let { discount -> discountValue.setLabelEndText(discount) }

                totalToPay.setLabelEndText(data.totalToPay)
                totalToPay.setLabelStartText(
                    if (data.isRefund) getString(R.string.refund_amount) else getString(R.string.change_of_journey_total_paid)
                )
            }
        } ?: Logger2.log("Binding was null @RefundConfirmationFragment.displayPriceDetails()")
    }

    /**
     * Rows are filled by position: outwardFromLocation goes to the outward row, outwardToLocation
     * to the return row, returnFromLocation to departing, returnToLocation to arriving,
     * refundAmount to ticket type and orderTotal to booking reference. Each of these rows is
     * hidden when its value is null or blank; passengers always shows.
     */
    override fun showTicketDetails(
        outwardFromLocation: String?,
        outwardToLocation: String?,
        returnFromLocation: String?,
        returnToLocation: String?,
        passengers: String,
        refundAmount: String?,
        orderTotal: String?,
        isEvenDayReturn: Boolean
    ) {
        binding?.layoutTripSummary?.let {
            with(it) {
                // Moves the ticket type row to index 0 of the summary layout before the rows are
                // filled.
                if (flavourProvider.showsTicketTypeFirst()) {
                    linearLayoutTripSummary.reinsertViewAt(listSummaryViewTicketType, 0)
                }
                listSummaryViewOutward.apply {
                    // The start label is replaced only for even-day returns; otherwise the
                    // layout's own label stays.
                    if (isEvenDayReturn) {
                        setLabelStartText(resources.getString(R.string.order_confirmation_season_validfrom))
                    }
                    setLabelEndText(outwardFromLocation)
                    isVisible = !outwardFromLocation.isNullOrBlank()
                }
                listSummaryViewReturn.apply {
                    if (isEvenDayReturn) {
                        setLabelStartText(resources.getString(R.string.order_confirmation_season_validto))
                    }
                    setLabelEndText(outwardToLocation)
                    isVisible = !outwardToLocation.isNullOrBlank()
                }
                listSummaryViewDeparting.apply {
                    setLabelEndText(returnFromLocation)
                    isVisible = !returnFromLocation.isNullOrBlank()
                }
                listSummaryViewArriving.apply {
                    setLabelEndText(returnToLocation)
                    isVisible = !returnToLocation.isNullOrBlank()
                }
                listSummaryViewPassengers.setLabelEndText(passengers)
                listSummaryViewTicketType.apply {
                    setLabelEndText(refundAmount)
                    isVisible = !refundAmount.isNullOrBlank()
                }
                listSummaryViewBookingReference.apply {
                    setLabelEndText(orderTotal)
                    isVisible = !orderTotal.isNullOrBlank()
                }
            }
        } ?: Logger2.log("Binding was null @RefundConfirmationFragment.displayTripSummary()")
    }

    /**
     * Only hides the nectarPoints view; nothing here shows it again.
     */
    override fun showEmptyState() {
        binding?.nectarPoints?.isVisible = false
    }

    /**
     * Hides the whole price section that showDialogDetails makes visible.
     */
    override fun showNoTickets() {
        binding?.layoutPriceDetails?.root?.isVisible = false
    }

    /**
     * Anchored to the binding root, so no snackbar appears once the view is destroyed.
     */
    override fun showSubmitSuccess() {
        binding?.root?.let {
            Snackbar.make(
                it,
                getString(R.string.passenger_assist_submit_success_message),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun showDialog(
        headline: String,
        ticketName: String,
        passengerInfo: String,
        message3: CharSequence?
    ) {
        // Only the ticket name is bolded; the other texts reach the header unchanged.
        val builder = SpannableStringBuilder().bold { append(ticketName) }
        binding?.graphicHeader?.setContent(headline, builder, passengerInfo, message3)
    }

    /**
     * While refreshing, the loading indicator and overlay replace the button text; clearing
     * restores the text and hides both.
     */
    override fun setRefreshing(refreshing: Boolean) {
        binding?.apply {
            actionButtonText.isVisible = !refreshing
            itsoLoading.isVisible = refreshing
            itsoOverlay.isVisible = refreshing
        }
    }

    /**
     * Replaces the listener set in onViewCreated. NoDataError retries through showProgress,
     * FailureError leaves through showEmpty.
     */
    override fun showNotice(text: String, state: app.tickets.smartcard.SmartcardError) {
        binding?.apply {
            actionButtonText.text = text
            actionButton.setOnClickListener {
                when (state) {
                    app.tickets.smartcard.SmartcardError.NoDataError -> presenter.showProgress()
                    app.tickets.smartcard.SmartcardError.FailureError -> presenter.showEmpty()
                }
            }
        }
    }

    override fun showTitle(title: String, message: String) {
        // Stored in the inherited `alertDialog` field. Only the positive action calls the presenter.
        alertDialog = context?.showAlertDialog(title = title, message = message, negativeId = R.string.error_message_auto_wallet_population_negative_button, positiveId = R.string.error_message_auto_wallet_population_positive_button, positiveAction = {
            presenter.showEmpty()
        })
    }

    /**
     * The dialog is built with create() and stored in the inherited alertDialog field. Its
     * callback asks the presenter to show progress.
     */
    override fun showAlert(title: String?, message: CharSequence?, cancelable: Boolean) {
        alertDialog = ItsoErrorDialog(context, title, message, cancelable) {
            presenter.showProgress()
        }.create()
    }

    /**
     * Uses the inherited ticket field, which showDirectTicket sets, so that call must come first
     * for the intended ticket to load.
     */
    override fun clearFilters() = ItsoLoadTicketFragment.showForDirectTicket(parentFragmentManager, ticket)

    /**
     * Only stores the ticket for the later calls to clearFilters and showSmartcardError.
     */
    override fun showDirectTicket(dfTicket: DirectFulfillmentTicket) { ticket = dfTicket }

    override fun onSmartcardValid() = presenter.showEmpty()

    /**
     * Sends the read error and the stored ticket back to the presenter.
     */
    override fun showSmartcardError(error: SmartcardReadFragment.SmartcardError) = presenter.showTicket(error, ticket)

    /**
     * Main host: shows a non-null message, resets the static changeJourneyResponse to -1, and
     * tells the host the confirmation closed. Upgrade and RalriLin hosts get the message even when
     * it is null. Any other host gets nothing.
     */
    override fun showMessage(message: String?) {
        when (activity) {
            is MainHostActivity -> {
                message?.let { messageHandler.show(it) }
                BottomBarHostActivity.changeJourneyResponse = -1
                (activity as? MainHostActivity)?.onConfirmationClosed()
            }
            is UpgradeParentActivity -> (activity as? UpgradeParentActivity)?.onUpgradeSuccess(message)
            is RalriLinActivity -> (activity as? RalriLinActivity)?.finishWithResult(message)
        }
    }

    override fun injectDependencies() = App.getInstance().component
        .plus(ConfirmationModule(this))
        .inject(this)
}
