/*
 * Shows one ticket, passed in the launching intent, as a scrolling list with an action button, and
 * sends the user's choices on to other screens. The injected presenter is attached in onCreate and
 * given the ticket; it answers through this activity's view methods, such as showTicketList,
 * showConfirmation and showPostSalesStatus, and many other callbacks hand their arguments straight
 * back to it. Loading a ticket to a smartcard starts in showTicketAtIndex, which records the card
 * the ticket expects; an activity-scoped FilterModel then publishes card reads, load states and an
 * NFC flag, which are observed from onResume to onStop and turned into dialogs. Results from child
 * screens started with request codes 401 and 402 are passed on to this screen's caller before it
 * closes.
 */
package com.selridex.feature.ticketdetails.mvp

import app.ticketdetails.TicketDetailsAdapter2
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsView
import app.alerts.buildErrorText
import app.alerts.buildMessageText
import app.alerts.showAlertDialog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.lorrebex.PassengerAssistArgs
import app.base.BaseActivity
import app.base.MTicketsIntents
import app.tickets.buttonstate.TicketButtonState
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.feature.ralrilin.parent.RalriLinActivity
import com.selridex.feature.refunds.models.PostSalesOptionsData
import com.selridex.feature.refunds.parent.RefundsActivity
import com.selridex.feature.ticketdetails.jalsator.mvp.JalsaTorActivity
import com.selridex.feature.upgrade.parent.UpgradeParentActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.controller.GalneTorActivity
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.controller.TicketDetailsActivityOld
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.TicketDetailsBinding
import decoration.BottomInset
import app.di.domain.TicketDetailsModule
import app.welvimex.load.ItsoErrorDialog
import app.welvimex.load.ItsoLoadTicketFragment
import javax.inject.Inject
import logging.Logger2
import app.rail.details.TicketTypeDetailsParams
import dorradex.PassengerAssistFragment
import dorradex.PassengerAssistView
import app.reviewyourorder3.PostSalesView
import app.reviewyourorder3.TicketRefundView as TicketRefundPresenter
import result.ApiResult
import result.SmartcardErrorType
import tickets.smartcard.view.SmartcardReadFragment.SmartcardError
import app.ui.util.formatSmartcardNumber
import app.config.FlavourProvider
import config.ResourceProvider
import viewmodel.FilterModel

/**
 * Acts as the view for the presenter and for the assist and post-sales flows, and is also the
 * adapter's listener, so list taps arrive here too.
 */
class TicketDetailsActivity : BaseActivity(),
    PostSalesView,
    TicketDetailsView,
    PassengerAssistView {

    /**
     * Inflated in onCreate; any view callback that arrives before that would hit an uninitialised
     * lateinit.
     */
    private lateinit var binding: TicketDetailsBinding

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var flavourProvider: FlavourProvider

    /**
     * Filled by initViews, attached in onCreate, and the target of most forwarding callbacks
     * below.
     */
    @Inject
    lateinit var presenter: TicketRefundPresenter

    private lateinit var ticketDetailsAdapter: TicketDetailsAdapter2
    /**
     * Holds the last search given to showTicketList, and stays null until that first call;
     * showMessage(title, message) passes it on.
     */
    private var originalSearch: OriginalSearch? = null
    /**
     * Assigned at the end of onCreate, which runs before onResume, so addObservers always finds it
     * set.
     */
    lateinit var itsoSmartcardViewModel: FilterModel
    /**
     * The expected smartcard delivery, set in showTicketAtIndex; while it is null, every card read
     * counts as an error in isSmartcardReadError.
     */
    private var directFulfillmentTicket: DirectFulfillmentTicket? = null
    /**
     * Kept so the previous inset can be removed before a new one is added; otherwise the insets
     * would stack on each button update.
     */
    private var bottomInsetDecoration: BottomInset? = null

    /**
     * The ticket travels under the "unified_ticket" key, which is the same key
     * getUnifiedTicketExtra reads back.
     */
    companion object Launcher {

        private fun createIntent(context: Context, ticket: UnifiedTicket): Intent {
            return Intent(context, TicketDetailsActivity::class.java).apply {
                putExtra("unified_ticket", ticket)
            }
        }

        /**
         * The result is delivered to the given fragment's onActivityResult under requestCode,
         * which is 400 unless the caller passes another value.
         */
        fun startForResult(
            fragment: Fragment,
            unifiedTicket: UnifiedTicket,
            requestCode: Int = 400
        ) {
            val intent = createIntent(fragment.requireContext(), unifiedTicket)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * JvmStatic lets Java callers use it as a plain static method; it always uses the default
         * request code.
         */
        @JvmStatic
        fun launch(fragment: Fragment, unifiedTicket: UnifiedTicket) {
            startForResult(fragment, unifiedTicket)
        }
    }

    /**
     * The adapter is built first because it needs the injected resourceProvider and must exist
     * before the list is bound to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ticketDetailsAdapter = TicketDetailsAdapter2(
            listener = this,
            resourceProvider = resourceProvider
        )

        binding = TicketDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        setupActionBar()

        binding.ticketDetailsList.adapter = ticketDetailsAdapter

        // The view is attached before the ticket is handed over, so the presenter's first
        // callbacks already have a view to reach.
        presenter.attachView(this)
        presenter.showUnifiedTicket(getUnifiedTicketExtra())

        // Scoped to this activity, so the same instance survives configuration changes and is the
        // one any activity-scoped lookup returns.
        itsoSmartcardViewModel = ViewModelProvider(this).get(FilterModel::class.java)
    }

    /**
     * The observers are re-added on every resume; LiveData ignores a second observe of the same
     * observer with the same owner.
     */
    override fun onResume() {
        super.onResume()
        addObservers()
    }

    /**
     * The observers are removed in onStop rather than onPause, so values published while the
     * activity is only paused still reach the handlers.
     */
    override fun onStop() {
        super.onStop()
        removeObservers()
    }

    /**
     * The toolbar's up arrow behaves exactly like back; returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Only OK results for 401 and 402, and a flagged cancel for 402, close this screen; any other
     * code or result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            401 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The child's data is passed on unchanged, so the caller sees the same extras.
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
            402 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The flavour decides what the caller is asked to do next: switch to the
                        // buy tab, or refresh the wallet and reopen the ticket detail.
                        val i = Intent().apply {
                            if (flavourProvider.isBuyTabEnabled) {
                                putExtra("switch_to_buy_tab", true)
                            } else {
                                putExtra("refresh_wallet_and_open_ticket_detail", "")
                            }
                        }
                        setResult(Activity.RESULT_OK, i)
                        finish()
                    }
                    Activity.RESULT_CANCELED -> {
                        // A cancel closes this screen only when the child set close_activity; a
                        // cancel without that flag keeps the details open.
                        if (data?.getBooleanExtra("close_activity", false) == true) {
                            val i = Intent().apply {
                                putExtra("switch_to_buy_tab", false)
                            }
                            setResult(Activity.RESULT_CANCELED, i)
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the title and shows the up arrow; it does nothing if the activity has no support
     * action bar.
     */
    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Both URL callbacks share the same handling through showMessage2.
     */
    override fun openUrl(url: String) {
        showMessage2(url)
    }

    /**
     * The title and message go to the presenter together with the stored search, which is null if
     * no list has been shown yet.
     */
    override fun showMessage(title: String?, message: String?) {
        presenter.showOriginalSearch(title, message, originalSearch)
    }

    override fun showMessage(url: String) {
        showMessage2(url)
    }

    /**
     * Opens a dialler intent with the given number.
     */
    override fun showTitle(phoneNumber: String) {
        startActivity(MTicketsIntents.createDialIntent(phoneNumber))
    }

    /**
     * The code is passed as orderId and the message as outwardTime; the dialog is shown with a
     * null tag.
     */
    override fun showCodeMessage(code: Int?, message: String?) {
        PassengerAssistFragment.newInstance(
            PassengerAssistArgs(
                orderId = code,
                outwardTime = message
            )
        ).show(supportFragmentManager, null)
    }

    /**
     * Only the refundable flag is taken from the options; code becomes tripId and orderId becomes
     * bookingReference.
     */
    override fun showPostSalesOptions(
        postSalesOptions: PostSalesOptionsData,
        ticketId: String,
        orderId: String?,
        code: Int?
    ) {
        RefundsActivity.start(
            activity = this,
            isOutwardJourneyRefundable = postSalesOptions.isRefundable,
            ticketId = ticketId,
            tripId = code,
            bookingReference = orderId
        )
    }

    /**
     * The originalSearch parameter shadows the field, so the caller's value is passed on, not the
     * one stored by showTicketList.
     */
    override fun showOptionsWithSearch(
        orderId: String,
        ticketId: String,
        postSalesOptionsData: PostSalesOptionsData,
        originalSearch: OriginalSearch?
    ) {
        // Comparing with true means a null isCOJEnabled is treated like disabled and shows the
        // dialog instead of opening change of journey.
        if (postSalesOptionsData.isCOJEnabled == true) {
            RalriLinActivity.start(
                activity = this,
                ticketId = ticketId,
                orderId = orderId,
                postSalesOptionsData = postSalesOptionsData,
                search = originalSearch
            )
        } else {
            showCojDisabledDialog()
        }
    }

    override fun showFareDetails(
        fareClassType: FareClassType,
        orderId: String,
        ticketType: TicketType?,
        outwardFare: UpgradeableFare?,
        inwardFare: UpgradeableFare?,
        ticketLegService: TicketService?,
        inboundService: TicketService?
    ) {
        // All seven values go to the presenter unchanged.
        presenter.showUpgradeOptions(
            fareClassType,
            orderId,
            ticketType,
            outwardFare,
            inwardFare,
            ticketLegService,
            inboundService
        )
    }

    override fun showContactDetails(fareType: String, restrictionCode: String, route: String?) {
        // The two trailing nulls leave the older screen's remaining arguments unset.
        TicketDetailsActivityOld.start(
            this,
            TicketTypeDetailsParams(type = fareType, restrictionCode = restrictionCode, routeDescription = route),
            null,
            null
        )
    }

    override fun showSubmitSuccess() {
        // A short confirmation snackbar anchored on the root view.
        Snackbar.make(binding.root, getString(R.string.passenger_assist_submit_success_message), Snackbar.LENGTH_SHORT).show()
    }

    override fun hideRetry() {
        presenter.hideLoading()
    }

    override fun showDialog(title: String?, restrictionCode: String) {
        presenter.showDialog(title, restrictionCode)
    }

    override fun initViews() {
        // Builds a subcomponent with TicketDetailsModule for this activity and fills
        // resourceProvider, flavourProvider and presenter; onCreate uses all three right after
        // super.onCreate.
        App.getInstance().component.plus(TicketDetailsModule(this)).inject(this)
    }

    override fun showPostSalesStatus(ticketDetailsButtonState: TicketButtonState) {
        // Each branch gives the button its text, enabled flag and click handler and reports
        // whether it should be shown; IdleState just hides it.
        val visible: Boolean = when (ticketDetailsButtonState) {
            is TicketButtonState.LoadToSmartcard -> {
                binding.actionButton.apply {
                    setButtonText(ticketDetailsButtonState.buttonText)
                    setButtonEnabled(ticketDetailsButtonState.enabled)
                    setOnClickListener { v -> onLoadToSmartcardClicked(ticketDetailsButtonState, v) }
                }
                true
            }
            is TicketButtonState.ViewTickets -> {
                binding.actionButton.apply {
                    setButtonText(ticketDetailsButtonState.buttonText)
                    setButtonEnabled(ticketDetailsButtonState.enabled)
                    setOnClickListener { v -> onRetryClicked(v) }
                }
                true
            }
            is TicketButtonState.IdleState -> false
        }
        binding.actionButton.visibility = if (visible) View.VISIBLE else View.GONE
        // Posted so the button has been measured before its height is read; for example, a height
        // of 144 with margins of 16 and 24 gives an inset of 184.
        binding.ticketDetailsList.post {
            // Keep the list's last items clear of the button and its vertical margins
            val margins =
                (binding.actionButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin +
                    (binding.actionButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            bottomInsetDecoration?.let { binding.ticketDetailsList.removeItemDecoration(it) }
            bottomInsetDecoration = BottomInset(binding.actionButton.height + margins).also {
                binding.ticketDetailsList.addItemDecoration(it)
            }
        }
    }

    /**
     * The cast holds because this handler is only set in the LoadToSmartcard branch.
     */
    private fun onLoadToSmartcardClicked(
        state: TicketButtonState,
        view: View
    ) {
        presenter.showRefundableTicket((state as TicketButtonState.LoadToSmartcard).ticket)
    }

    /**
     * The click handler for the ViewTickets button; it asks the presenter to retry.
     */
    private fun onRetryClicked(view: View) {

        presenter.showRetry()
    }

    override fun showTicketAtIndex(ticket: UnifiedTicket, position: Int) {
        // A card read is checked against the smartcard delivery of the ticket being loaded.
        directFulfillmentTicket = DirectFulfillmentTicket(bookingReference = ticket.delivery?.collectionRef,
            smartcardNumber = ticket.delivery?.itsoCardNumber, smartcardReference = ticket.delivery?.itsoFulfilmentRef)
        // A ticket without delivery leaves all three fields null, so any later card read counts as
        // a general error.
        ItsoLoadTicketFragment.showForUnifiedTicket(supportFragmentManager, ticket, position)
    }

    override fun showTicketList(
        bookingDetailsData: List<TicketDetailsItem>,
        originalSearch: OriginalSearch?
    ) {

        // The scroll state is saved before the data changes and restored afterwards, so a refresh
        // from the presenter keeps the user's place in the list.
        val layoutManager = binding.ticketDetailsList.layoutManager
        val position = layoutManager?.onSaveInstanceState()

        ticketDetailsAdapter.updateDataSet(bookingDetailsData)
        this.originalSearch = originalSearch

        layoutManager?.onRestoreInstanceState(position)
    }

    override fun showTicketService(ticketService: TicketService) {
        presenter.showTicketService(ticketService)
    }

    override fun showService(ticketService: TicketService) {
        GalneTorActivity.start(this, ticketService)
    }

    override fun showOrderError(errorCode: String?, code: Int?) {
        presenter.showErrorCode(errorCode, code)
    }

    override fun showConfirmation(title: String?, subTitle: String?, passengersString: String) {
        binding.graphicHeader.setDetails(title, subTitle, passengersString)
    }

    override fun showTicketCard(ticket: UnifiedTicket) {
        JalsaTorActivity.start(this, ticket)
    }

    /**
     * Both callbacks do nothing on this screen.
     */
    override fun showFareSelection(journeyData: TicketDetailsItem.JourneyDescriptionData) {}

    override fun hideFareSelection(journeyData: TicketDetailsItem.JourneyDescriptionData) {}

    override fun showUpgradeFares(
        fareClassType: FareClassType,
        orderId: String,
        ticketType: TicketType?,
        outwardFare: UpgradeableFare?,
        inwardFare: UpgradeableFare?,
        ticketLegService: TicketService?,
        inboundService: TicketService?
    ) {
        // The services are handed over through the shared dataHolder, not the intent; it is
        // cleared first so nothing from an earlier flow is left over, and filled before the launch
        // so the next screen can read them.
        val dataHolder = App.getInstance().dataHolder
        dataHolder.clearTicketAndServiceData()
        dataHolder.outboundTicketService = ticketLegService
        dataHolder.inboundTicketService = inboundService
        UpgradeParentActivity.launch(this, orderId, fareClassType, ticketType, outwardFare, inwardFare)
    }

    /**
     * The intent must carry the ticket under this key; if the extra is missing, the cast to a
     * non-null type throws.
     */
    private fun getUnifiedTicketExtra(): UnifiedTicket = intent.extras?.get("unified_ticket") as UnifiedTicket

    /**
     * Loaded tells the presenter and marks the expected delivery as loaded; every other state ends
     * in an error dialog, and only MovedEarly offers retry.
     */
    private fun handleSmartcardState(state: FilterModel.FilterBuilder) {
        when (state) {
            is FilterModel.FilterBuilder.Loaded -> {
                presenter.showEmptyState()
                directFulfillmentTicket?.updateStatusToBeLoaded()
            }
            is FilterModel.FilterBuilder.MovedEarly -> {
                val errorTitle = getString(R.string.order_info_load_to_smartcard_error_moved_early_title)
                val errorDescription = getString(R.string.order_info_load_to_smartcard_error_moved_early_smartcard_message)
                showSmartcardErrorDialog(
                    errorTitle,
                    buildMessageText(
                        "ERROR_CM_NOT_PRESENT", errorDescription
                    ),
                    true
                )
            }
            is FilterModel.FilterBuilder.LoadError -> {
                val errorTitle = getString(R.string.order_info_load_to_smartcard_error_loading_title)

                var loadingText: CharSequence = getString(R.string.order_info_load_to_smartcard_error_connecting_message)
                // A known error code is turned into specific text; if building that text throws,
                // the generic connecting message set above is kept.
                if (state.errorCode != null) {
                    try {
                        loadingText = baseContext.buildErrorText(state.errorCode)
                    } catch (t: Throwable) {
                        // Falls back to the generic connecting message
                    }
                }
                showSmartcardErrorDialog(
                    errorTitle,
                    loadingText,
                    false
                )
            }
            else -> {
                val errorTitle = getString(R.string.order_info_load_to_smartcard_error_loading_title)
                val errorDescription = getString(R.string.order_info_load_to_smartcard_error_connecting_message)
                showSmartcardErrorDialog(
                    errorTitle,
                    errorDescription,
                    false
                )
            }
        }
    }

    /**
     * Returns false only when the read succeeded with a card number, has neither the general nor
     * the not-supported error type, and a card is expected; for example, a failed read or a read
     * with no expected card gives true.
     */
    private fun isSmartcardReadError(result: ApiResult): Boolean {
        return !(result.isSuccess &&
            result.data?.smartcardNumber != null &&
            result.data.errorType != SmartcardErrorType.SMARTCARD_ERROR_GENERAL &&
            result.data.errorType != SmartcardErrorType.SMARTCARD_ERROR_NOT_SUPPORTED_BY_RTD &&
            directFulfillmentTicket?.smartcardNumber != null)
    }

    /**
     * Null values are skipped, so only real states reach the handler.
     */
    private val smartcardStateObserver = Observer<FilterModel.FilterBuilder> { filterBuilder ->
        filterBuilder?.let {
            handleSmartcardState(it)
        }
    }

    private val smartcardReadObserver = Observer<ApiResult> { result ->
        result?.let {
            handleSmartcardReadResult(it)
        }
    }

    /**
     * Shows the NFC settings dialog whenever the published value is true; false and null show
     * nothing.
     */
    private val nfcEnabledObserver = Observer<Boolean> { enabled ->
        if (enabled == true) {
            showNfcDisabledDialog()
        }
    }

    /**
     * The checks run in order and the first match wins, so limit, blocked and expired are only
     * reached once the card number matches the expected one; a read that matches and has none of
     * these types shows no dialog.
     */
    private fun handleSmartcardReadResult(result: ApiResult) {
        Logger2.log("setSmartcardReadResult $result")

        var smartcardError: SmartcardError? = null

        if (isSmartcardReadError(result)) {
            smartcardError = SmartcardError.ERROR_GENERAL
        } else if (result.data?.smartcardNumber != directFulfillmentTicket?.smartcardNumber) {
            smartcardError = SmartcardError.ERROR_INCORRECT_SMARTCARD
        } else if (result.data?.errorType == SmartcardErrorType.SMARTCARD_ERROR_LIMIT) {
            smartcardError = SmartcardError.ERROR_LIMIT
        } else if (result.data?.errorType == SmartcardErrorType.SMARTCARD_ERROR_BLOCKED) {
            smartcardError = SmartcardError.ERROR_BLOCKED
        } else if (result.data?.errorType == SmartcardErrorType.SMARTCARD_ERROR_EXPIRED) {
            smartcardError = SmartcardError.ERROR_EXPIRED
        }
        smartcardError?.let {
            showSmartcardError(it)
        }
    }

    /**
     * Only the general and wrong-card errors offer retry; the else branch leaves title and
     * description null, and the dialog is shown with those nulls.
     */
    private fun showSmartcardError(error: SmartcardError) {
        var title: String? = null
        var description: String? = null
        var showRetry = false

        when (error) {
            SmartcardError.ERROR_GENERAL -> {
                title = getString(R.string.order_info_load_to_smartcard_error_connecting_title)
                description = getString(R.string.order_info_load_to_smartcard_error_connecting_message)
                showRetry = true
            }
            SmartcardError.ERROR_INCORRECT_SMARTCARD -> {
                // The expected number is formatted for display in the message; orEmpty gives an
                // empty string when the number is null.
                val correctSmartcardNumber = directFulfillmentTicket?.smartcardNumber.orEmpty()
                title = getString(R.string.order_info_load_to_smartcard_error_incorrect_smartcard_title)
                description = getString(
                    R.string.order_info_load_to_smartcard_error_incorrect_smartcard_message,
                    correctSmartcardNumber.formatSmartcardNumber()
                )
                showRetry = true
            }
            SmartcardError.ERROR_LIMIT -> {
                title = getString(R.string.order_info_load_to_smartcard_error_full_smartcard_title)
                description = getString(R.string.order_info_load_to_smartcard_error_full_smartcard_message)
            }
            SmartcardError.ERROR_BLOCKED -> {
                title = getString(R.string.order_info_load_to_smartcard_error_blocked_title)
                description = getString(R.string.order_info_load_to_smartcard_error_blocked_smartcard_message)
            }
            SmartcardError.ERROR_EXPIRED -> {
                title = getString(R.string.load_to_smartcard_error_expired_title)
                description = getString(R.string.load_to_smartcard_error_expired_smartcard_message)
            }
            else -> {
            }
        }
        showSmartcardErrorDialog(title, description, showRetry)
    }

    private fun showSmartcardErrorDialog(
        title: String?,
        errorMessage: CharSequence?,
        showRetry: Boolean
    ) {
        // The callback passed to ItsoErrorDialog asks the presenter for the refund confirmation
        // and then dismisses the dialog.
        val errorSmartcardDialog = ItsoErrorDialog(this, title, errorMessage, showRetry) { dialog ->
            presenter.showRefundConfirmation()
            dialog.dismiss()
        }
        errorSmartcardDialog.create()
    }

    /**
     * The positive button opens the operator's bookings web page with ACTION_VIEW; the negative
     * button just dismisses.
     */
    private fun showCojDisabledDialog() {
        showAlertDialog(
            titleId = R.string.coj_disabled,
            messageId = R.string.coj_disabled_message,
            positiveId = R.string.error_unsupported_location_positive_btn,
            negativeId = R.string.dismiss,
            positiveAction = {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://rail-operator.example/train-tickets/account-my-bookings")
                }
                startActivity(intent)
            }
        )
    }

    /**
     * The positive button opens the system NFC settings screen.
     */
    private fun showNfcDisabledDialog() {
        showAlertDialog(
            titleId = R.string.itso_bottom_sheet_enable_nfc_dialog_title,
            messageId = R.string.itso_bottom_sheet_enable_nfc_dialog_message,
            positiveId = R.string.settings,
            negativeId = R.string.cancel,
            positiveAction = {
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            }
        )
    }

    /**
     * All three streams use this activity as lifecycle owner, so they are only delivered while the
     * activity is at least started.
     */
    private fun addObservers() {
        itsoSmartcardViewModel.smartcardReadResult.observe(this, smartcardReadObserver)
        itsoSmartcardViewModel.nfcEnabled.observe(this, nfcEnabledObserver)
        itsoSmartcardViewModel.smartcardState.observe(this, smartcardStateObserver)
    }

    /**
     * removeObservers(this) drops every observer this activity has on each stream, not only the
     * three added above.
     */
    private fun removeObservers() {
        itsoSmartcardViewModel.smartcardReadResult.removeObservers(this)
        itsoSmartcardViewModel.nfcEnabled.removeObservers(this)
        itsoSmartcardViewModel.smartcardState.removeObservers(this)
    }
}
