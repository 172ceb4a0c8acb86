/*
 * Drives an order confirmation screen and, for direct fulfilment orders, watches the wallet until
 * the booked ticket can be loaded to a smartcard. showPaymentResult stores the payment method,
 * basket, purchase result and refund flag, then rebuilds every summary text through the view; each
 * builder reads those shared fields. attachView records lastFetchTime and starts fetchWallet,
 * whose results pass through onWalletResult into checkDirectFulfilment. That method either stores
 * the matching ticket or fetches again until WALLET_FETCH_TIMEOUT after the attach time has
 * passed. Smartcard load outcomes come back through showTicket and showFilter, which map them to
 * alert texts and analytics error codes.
 */
package app.tickets.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.alerts.buildErrorText
import app.alerts.buildMessageText
import app.ralrilin.analytics.ConfirmationAnalytics as Analytics
import app.config.FlavourProvider
import app.config.ResourceProvider
import viewmodel.FilterModel.FilterBuilder
import formatting.FormatUtils
import app.mvp.BasePresenter
import app.lorrebex.PassengerAssistArgs
import app.reviewyourorder3.ReviewOrderMapper
import app.scheduling.SchedulerProvider
import app.storage.AuthDao
import app.tickets.net.TicketApi
import app.tickets.net.WalletOutcome as WalletResult
import app.tickets.smartcard.SmartcardError
import app.ui.extensions.letAll2
import app.ui.extensions.letAll3
import app.ui.util.formatSmartcardNumber
import com.avantiwestcoast.R
import com.selridex.app.model.TicketType
import com.selridex.app.model.basket.FulfilmentType
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.getPassengersString
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toWalletData
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.BasketTicketView.BasketTicketState
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethod
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import date.DateFormatter
import java.util.Calendar
import kotlin.math.absoluteValue
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import tickets.smartcard.view.SmartcardReadFragment
import javax.inject.Inject

/**
 * Holds per-screen state in mutable fields, so one instance serves one confirmation at a time; the
 * nullable Context is only used to build smartcard error texts and has string resource fallbacks
 * when absent.
 */
class DirectFulfilmentPresenter @Inject constructor(private val context: Context?,
                                private val analytics: Analytics,
                                private val resources: ResourceProvider,
                                private val schedulers: SchedulerProvider,
                                private val secureStorage: SecureStorageManager,
                                private val networkDao: TicketApi,
                                private val authDao: AuthDao,
                                private val flavourProvider: FlavourProvider,
                                private val adapterDataBuilder: ReviewOrderMapper  ) : BasePresenter<TicketsView>(), TicketsPresenter {

    companion object {
        /**
         * Polling window in milliseconds (15 seconds), added to lastFetchTime; once the current
         * time passes it, a finished wallet fetch reports a timeout instead of fetching again.
         */
        private const val WALLET_FETCH_TIMEOUT = 15000L
    }

    private var paymentMethod: PaymentMethod? = null
    private var basketData: BasketTicketState? = null
    private var purchaseResult: PurchaseResultModel? = null
    /**
     * Copied from the refund argument of showPaymentResult; when true, totals come from
     * totalToPayInPence and refund wording can apply, otherwise the basket's display cost string
     * is shown.
     */
    private var paymentProcessed: Boolean = false
    /**
     * Epoch milliseconds of the latest attachView; null only before the first attach, which is
     * what limits the refreshing spinner to that first attach and disables timeout checks until
     * then.
     */
    private var lastFetchTime: Long? = null

    /**
     * Notifies the view only when the assigned ticket differs by equals from the previous one, and
     * never for null; because checkDirectFulfilment assigns only while the value is still null,
     * the ticket is shown once per presenter.
     */
    private val directFulfilmentTicketDelegate: ReadWriteProperty<DirectFulfilmentPresenter, DirectFulfillmentTicket?> =
            Delegates.observable(null) { _, old, new ->
                if (old != new) {
                    new?.let { view?.showDirectTicket(it) }
                }
            }

    private var directFulfilmentTicket: DirectFulfillmentTicket? by directFulfilmentTicketDelegate


    /**
     * Updated means the wallet has more pages, so it is processed and fetched again; Success is
     * the final page; the other outcomes all end in the wallet error state, and FallbackWithData
     * drops its cached data.
     */
    private fun onWalletResult(walletResult: WalletResult<WalletData>) {
        when (walletResult) {
            is WalletResult.Updated -> onWalletPending(walletResult.data)

            is WalletResult.Success -> onWalletComplete(walletResult.data)

            is WalletResult.FallbackWithData -> showWalletError("Network Error, Cache Success")

            is WalletResult.Failure -> showWalletError(walletResult.error.message)

            is WalletResult.Empty -> showWalletError(walletResult.error.message)
        }
    }

    private fun onWalletError(ex: Throwable) {
        showWalletError(ex.message)
    }

    /**
     * Formats the outbound departure as a time with TIME_FORMAT; null when there is no outbound
     * service or departure time.
     */
    private fun formatOutwardDepartureTime(basketData: BasketTicketState): String? {
        return basketData.outboundService?.departureTime?.let { DateFormatter.format(it, DateFormatter.TIME_FORMAT) }
    }


    /**
     * Appends refund wording to the given builder and returns that same builder: fixed sentences
     * for the PayPal types and Google Pay, otherwise the card sentence with its last four digits
     * in bold (for example "…1234" gives "1234"), or the unknown-card sentence when no card number
     * is stored.
     */
    private fun appendRefundInfo(template: SpannableStringBuilder): SpannableStringBuilder? {
        return when (paymentMethod?.id) {
            PaymentType.NETS_PAYPAL.value, PaymentType.PAY_PAL.value -> {
                template.append(resources.getString(R.string.change_of_journey_confirmation_refund_paypal))
            }
            PaymentType.GOOGLE_PAY.value -> {
                template.append(resources.getString(R.string.change_of_journey_confirmation_refund_google_pay))
            }
            else -> {
                val lastFourDigits = paymentMethod?.let { it.defaultPaymentCard?.cardNumber?.takeLast(4) }?: ""
                if (lastFourDigits.isNotBlank()) {
                    val resultString = resources.getStringFormatted(R.string.change_of_journey_confirmation_refund_known_card, lastFourDigits)
                    template.append(resultString)

                    // Bold the card's last four digits inside the appended text
                    val lastFourDigitsIndex = template.indexOf(lastFourDigits, ignoreCase = true)
                    val style = StyleSpan(Typeface.BOLD)
                    template.replace(lastFourDigitsIndex, lastFourDigitsIndex + lastFourDigits.length, lastFourDigits)
                    template.setSpan(style, lastFourDigitsIndex, lastFourDigitsIndex + lastFourDigits.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    template
                } else {
                    template.append(resources.getString(R.string.change_of_journey_confirmation_refund_unknown_card))
                }
            }
        }?.let {
            // append always returns the builder, so this block always runs and adds the bold
            // 28-day sentence, with the span starting at the length recorded before the append.
            val style = StyleSpan(Typeface.BOLD)
            var start = template.length
            template.append(resources.getString(R.string.change_of_journey_confirmation_refund_28_days))
            template.setSpan(style, start, template.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            template
        }
    }

    private fun formatReturnDepartureTime(basketData: BasketTicketState): String? {
        return basketData.returnService?.departureTime?.let { DateFormatter.format(it, DateFormatter.TIME_FORMAT) }
    }

    /**
     * Uses the first fare's outward and valid-to dates; when both format to the same string only
     * that one date is returned, when they differ they fill the validity range string, and if
     * either is missing or empty the result is null.
     */
    private fun buildReturnValidity(basketData: BasketTicketState): String? {
        val startDate = basketData.basket.fareList?.firstOrNull()?.outwardDate?.let { DateFormatter.format(it, DateFormatter.DATE_FORMAT) }
        val endDate = basketData.basket.fareList?.firstOrNull()?.validToDate?.let { DateFormatter.format(it, DateFormatter.DATE_FORMAT) }

        return if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
            if (startDate == endDate) startDate else resources.getStringFormatted(R.string.order_confirmation_openreturn_returnvalidity, startDate, endDate)
        } else {
            null
        }
    }

    private fun formatOutwardDate(basketData: BasketTicketState): String? {
        return basketData.basket.fareList?.firstOrNull()?.outwardDate?.let { DateFormatter.format(it, DateFormatter.DATE_FORMAT) }
    }


    /**
     * Pairs each fare's ticket type with its prefix, removes duplicate pairs, looks up each type's
     * description by code and joins the matches with " & ". For example, two fares of the same
     * type and prefix give one entry, while types A and B give "prefixA & prefixB". Types with no
     * description are dropped, and null comes back when there is no basket data or journey.
     */
    private fun buildTicketTypeSummary(): String? {
        return basketData?.basket?.basketDetails?.journey?.let {
            letAll2(it.fareList, it.ticketTypeInfoList) { fares, descriptions ->
                val descriptionMap = descriptions.map { info -> info.code to info.description }.toMap()
                fares.mapNotNull { fare -> fare.ticketType?.let { type -> type to fare.getTicketPrefix(resources) } }
                        .distinct()
                        .mapNotNull {
                            descriptionMap[it.first]?.let { desciption ->
                                "${it.second}$desciption"
                            }
                        }.joinToString(" & ")
            }
        }
    }

    private fun formatValidToDate(basketData: BasketTicketState): String? {
        return basketData.basket.fareList?.firstOrNull()?.validToDate?.let { DateFormatter.format(it, DateFormatter.DATE_FORMAT) }
    }


    /**
     * Shared end state for every wallet failure and timeout: logs and reports the failure, stops
     * the refresh indicator, shows the auto-population error texts and offers the CTA with
     * FailureError.
     */
    private fun showWalletError(errorMessage: String?) {
        logging.Logger2.error("Wallet fetch failed: %s", errorMessage)
        analytics.onWalletFetchFailed()
        val notice = SmartcardError.FailureError
        view?.run {
            setRefreshing(false)
            showTitle(resources.getString(R.string.error_message_auto_wallet_population_title),
                    resources.getString(R.string.error_message_auto_wallet_population_message))
            showNotice(resources.getString(R.string.change_of_journey_cta_button_label), notice)
        }
    }

    /**
     * The final page is checked with complete set to true, which is the only case where a missing
     * ticket can lead to a refetch or a timeout.
     */
    private fun onWalletComplete(walletData: WalletData) {
        logging.Logger2.info("All tickets downloaded. Fetch complete!")
        analytics.onWalletFetchComplete()
        checkDirectFulfilment(walletData, true)
    }

    /**
     * A partial page is checked with complete set to false, so no timeout decision is made here;
     * the next page is requested straight away.
     */
    private fun onWalletPending(walletData: WalletData) {
        logging.Logger2.info("More tickets available. Fetching again...")
        checkDirectFulfilment(walletData, false)
        fetchWallet()
    }

    /**
     * Reads the delivery option's fulfilment type; checkDirectFulfilment instead reads
     * basket.selectedDeliveryOptionType.
     */
    private fun isDirectFulfilment(basketData: BasketTicketState): Boolean {
        return basketData.basket.basketDelivery?.selectedDeliveryOption?.fulfilmentTypeName == FulfilmentType.DIRECT_FULFILMENT
    }

    private fun isOpenReturnJourney(basketData: BasketTicketState): Boolean {
        return basketData.basket.journeyType == TicketType.OPEN_RETURN.paramName
    }

    /**
     * Season and flexi are detected by comparing journeyType with each TicketType's paramName.
     */
    private fun isSeasonOrFlexiTicket(basketData: BasketTicketState): Boolean {
        return basketData.basket.journeyType == TicketType.SEASON.paramName || basketData.basket.journeyType == TicketType.FLEXI.paramName
    }

    /**
     * Only an unprinted direct fulfilment ticket gets the load ticket label with NoDataError;
     * every other case, including a finished load, gets the retry label with FailureError.
     */
    private fun updateCtaButton(fulfilmentType: FulfilmentType, isPrinted: Boolean) {
        val loadToSmartcard = SmartcardError.NoDataError
        val error = SmartcardError.FailureError

        view?.run {
            val (label, type) = when {
                fulfilmentType == FulfilmentType.DIRECT_FULFILMENT && !isPrinted -> resources.getString(R.string.load_ticket) to loadToSmartcard
                else -> resources.getString(R.string.change_of_journey_cta_button_label) to error
            }

            showNotice(label, type)
        }
    }

    /**
     * After payment processing, a primary-flavour refund shows the absolute pence (for example
     * -1250 becomes 1250 before formatPence), a positive amount shows as paid, and zero, null or a
     * negative non-refund amount shows no charge. Before processing, the basket's preformatted
     * display cost is used.
     */
    private fun buildTotalPaidText(basketData: BasketTicketState): String {
        return when {
            paymentProcessed -> {
                val totalToPayInPence = basketData.basket.totalToPayInPence
                when {
                    (flavourProvider.isPrimary() && basketData.basket.isRefund) -> resources.getStringFormatted(R.string.order_confirmation_refund_processing, basketData.basket.totalToPayInPence?.toInt()?.absoluteValue?.let { FormatUtils.formatPence(it) }.orEmpty())
                    totalToPayInPence != null && totalToPayInPence > 0 -> resources.getStringFormatted(R.string.order_confirmation_total_paid, FormatUtils.formatPence(totalToPayInPence))
                    else -> resources.getString(R.string.change_of_journey_confirmation_cost_no_charge)
                }
            }
            else -> resources.getStringFormatted(R.string.order_confirmation_total_paid, basketData.basket.totalDisplayCost)
        }
    }

    /**
     * Acts only for direct fulfilment baskets while no ticket is stored yet. It matches wallet
     * tickets to the purchase by booking reference for the current flavour. A match with smartcard
     * details is stored and stops the spinner. A missing match or missing details on the final
     * page triggers a refetch within the window. For example, attaching at time t and finishing at
     * t+10s fetches again, while finishing at t+16s shows the timeout error. If lastFetchTime is
     * null, no timeout decision is made at all.
     */
    private fun checkDirectFulfilment(walletData: WalletData, complete: Boolean) {
        basketData?.basket?.selectedDeliveryOptionType?.takeIf { it == FulfilmentType.DIRECT_FULFILMENT }?.let {
            if (directFulfilmentTicket == null) {
                walletData.attributes?.directFulfillmentTickets
                        ?.find {
                            it.getBookingReference(flavourProvider.isPrimary()) == purchaseResult?.getBookingReference(flavourProvider.isPrimary())
                        }?.also {
                            if (it.smartcardNumber == null || it.smartcardReference == null) {
                                // Keep polling until the smartcard details arrive or the timeout has passed
                                if (complete) {
                                    lastFetchTime?.plus(WALLET_FETCH_TIMEOUT)?.also { timeout ->
                                        if (timeout > Calendar.getInstance().timeInMillis) fetchWallet() else showWalletError("Wallet Fetch Timeout")
                                    }
                                }
                            } else {
                                directFulfilmentTicket = it
                                view?.setRefreshing(false)
                            }
                        } ?: run {
                            // The booking is not in the wallet yet, so keep polling until the timeout has passed
                            if (complete) {
                                lastFetchTime?.plus(WALLET_FETCH_TIMEOUT)?.also { timeout ->
                                    if (timeout > Calendar.getInstance().timeInMillis) fetchWallet() else showWalletError("Wallet Fetch Timeout")
                                }
                            }
                        }
            }
        }
    }

    /**
     * Uses the stored wallet's earliest and latest attributes as request bounds, or nulls when
     * nothing is stored. It clears the presenter's disposables before adding the new subscription,
     * so only this request's subscription is held. The work runs on the io scheduler, and results
     * and errors are delivered on the main scheduler.
     */
    private fun fetchWallet() {
        val attributes = secureStorage.getWallet()?.toWalletData()?.attributes
        disposables.clear()
        disposables.add(
            networkDao.fetchWallet(attributes?.earliest, attributes?.latest)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ walletResult: WalletResult<WalletData> ->
                    onWalletResult(walletResult) }, { ex ->
                    onWalletError(ex!!)
                })

        )
    }

    /**
     * Renders passenger and email text, price, content state and ticket details from the stored
     * fields; showPaymentResult calls this again to re-render. The CTA starts in its
     * not-yet-printed state.
     */
    override fun onViewAttached() {
        super<BasePresenter>.onViewAttached()
        updatePassengerSummary()
        updateTotalPrice()
        showContent()
        updateTicketDetails()

        basketData?.basket?.selectedDeliveryOptionType?.let { updateCtaButton(it, false) }
    }

    /**
     * Reports the load start to analytics, then asks the view to clear its filters.
     */
    override fun showProgress() {
        analytics.onLoadStarted()
        view?.clearFilters()
    }

    /**
     * Maps each smartcard read error to a title and message; only the general and incorrect-card
     * errors allow retry, and the incorrect-card message includes the formatted smartcard number
     * or an empty string. Any other error still reports a null code and shows an alert with null
     * title and message.
     */
    override fun showTicket(error: SmartcardReadFragment.SmartcardError, directFulfilmentTicket: DirectFulfillmentTicket?) {
        var showRetry = false
        var errorCode: app.tickets.smartcard.SmartcardErrorCode? = null

        val (title, message) = when (error) {
            SmartcardReadFragment.SmartcardError.ERROR_GENERAL -> {
                showRetry = true
                errorCode = app.tickets.smartcard.SmartcardErrorCode.GENERAL
                resources.getString(R.string.order_info_load_to_smartcard_error_connecting_title) to
                        resources.getString(R.string.order_info_load_to_smartcard_error_connecting_message)
            }
            SmartcardReadFragment.SmartcardError.ERROR_BLOCKED -> {
                errorCode = app.tickets.smartcard.SmartcardErrorCode.BLOCKED
                resources.getString(R.string.order_info_load_to_smartcard_error_blocked_title) to
                        resources.getString(R.string.order_info_load_to_smartcard_error_blocked_smartcard_message)
            }
            SmartcardReadFragment.SmartcardError.ERROR_EXPIRED -> {
                errorCode = app.tickets.smartcard.SmartcardErrorCode.EXPIRED
                resources.getString(R.string.load_to_smartcard_error_expired_title) to
                        resources.getString(R.string.load_to_smartcard_error_expired_smartcard_message)
            }
            SmartcardReadFragment.SmartcardError.ERROR_INCORRECT_SMARTCARD -> {
                showRetry = true
                errorCode = app.tickets.smartcard.SmartcardErrorCode.INCORRECT_SMARTCARD
                resources.getString(R.string.order_info_load_to_smartcard_error_incorrect_smartcard_title) to
                        resources.getStringFormatted(R.string.order_info_load_to_smartcard_error_incorrect_smartcard_message,
                                directFulfilmentTicket?.smartcardNumber?.run { formatSmartcardNumber() }.orEmpty())
            }
            SmartcardReadFragment.SmartcardError.ERROR_LIMIT -> {
                errorCode = app.tickets.smartcard.SmartcardErrorCode.FULL
                resources.getString(R.string.order_info_load_to_smartcard_error_full_smartcard_title) to
                        resources.getString(R.string.order_info_load_to_smartcard_error_full_smartcard_message)
            }
            else -> null to null
        }

        analytics.onSmartcardError(errorCode)
        view?.showAlert(title, message, showRetry)

    }

    /**
     * Calls onStop for analytics, then shows the spinner only on the first attach of a direct
     * fulfilment basket. Every attach resets lastFetchTime, which restarts the polling window, and
     * then fetches the wallet.
     */
    override fun attachView(view: TicketsView) {
        super<BasePresenter>.attachView(view)
        onStop()

        if (basketData.let { it != null && isDirectFulfilment(it) } && lastFetchTime == null) {
            view.setRefreshing(true)
        }

        lastFetchTime = Calendar.getInstance().timeInMillis

        fetchWallet()
    }

    /**
     * orderId becomes null when it is not a valid Int string; the departure time comes from the
     * outbound service only.
     */
    override fun getSummary(): PassengerAssistArgs {
        return PassengerAssistArgs(purchaseResult?.orderId?.toIntOrNull(), basketData?.outboundService?.departureTime)
    }

    /**
     * Shows the booking reference for the current flavour, or null when there is no purchase
     * result.
     */
    override fun showEmpty() {
        analytics.onNoTicketsFound()
        view?.showMessage(purchaseResult?.getBookingReference(flavourProvider.isPrimary()))
    }

    /**
     * Load success marks the ticket as printed, which switches the CTA back to the retry label.
     * MovedEarly builds its message from a fixed key when a Context exists. LoadError uses the
     * error code text, falling back to the connecting message when the code is null, the Context
     * is null or building the text throws.
     */
    override fun showFilter(result: FilterBuilder) {
        when (result) {
            is FilterBuilder.Loaded -> {
                analytics.onDirectFulfilmentSuccess()
                updateCtaButton(FulfilmentType.DIRECT_FULFILMENT, true)
            }
            is FilterBuilder.MovedEarly -> {
                analytics.onSmartcardError(app.tickets.smartcard.SmartcardErrorCode.MOVED_EARLY)
                view?.showAlert(resources.getString(R.string.order_info_load_to_smartcard_error_moved_early_title),
                        context?.buildMessageText("ERROR_CM_NOT_PRESENT", resources.getString(R.string.order_info_load_to_smartcard_error_moved_early_smartcard_message))
                                ?: resources.getString(R.string.order_info_load_to_smartcard_error_connecting_message),
                            true)
            }
            is FilterBuilder.LoadError -> {
                analytics.onSmartcardError(app.tickets.smartcard.SmartcardErrorCode.GENERAL)
                view?.let { view ->
                    val title = resources.getString(R.string.order_info_load_to_smartcard_error_loading_title)
                    val message = try {
                        if (result.errorCode != null) context?.buildErrorText(result.errorCode) ?: resources.getString(R.string.order_info_load_to_smartcard_error_connecting_message) else resources.getString(R.string.order_info_load_to_smartcard_error_connecting_message)
                    } catch (ex: Throwable) {
                        resources.getString(R.string.order_info_load_to_smartcard_error_connecting_message)
                    }
                    view.showAlert(title, message, false)
                }
            }
            is FilterBuilder.GenericError -> {
                analytics.onSmartcardError(app.tickets.smartcard.SmartcardErrorCode.GENERAL)
                view?.showAlert(resources.getString(R.string.order_info_load_to_smartcard_error_loading_title),
                        resources.getString(R.string.order_info_load_to_smartcard_error_connecting_message),
                        false)
            }
        }
    }

    /**
     * Replaces all shown state at once and re-renders, so fields from an earlier call are
     * overwritten even with nulls.
     */
    override fun showPaymentResult(paymentMethod: PaymentMethod?, basketData: BasketTicketState?, purchaseResult: PurchaseResultModel?, refund: Boolean) {
        this.paymentMethod = paymentMethod
        this.basketData = basketData
        this.purchaseResult = purchaseResult
        this.paymentProcessed = refund
        onViewAttached()
    }

    /**
     * Prefers the outbound service and falls back to the return service; getDepartureLocation
     * follows the same order.
     */
    private fun getArrivalLocation(basketData: BasketTicketState) = basketData.outboundService?.arrivalLocation ?: basketData.returnService?.arrivalLocation

    private fun getDepartureLocation(basketData: BasketTicketState) = basketData.outboundService?.departureLocation ?: basketData.returnService?.departureLocation

    /**
     * Runs only when both basket data and a view exist; the passenger count defaults to 0 for the
     * plural. A processed primary-flavour refund gets refund wording; otherwise the email prompt
     * is followed by the login email in bold, and the span is empty when no email is stored.
     */
    private fun updatePassengerSummary() {
        letAll2(basketData, view) { data, view ->
            val passengerNumber = data.basket.allPassengerInfo?.passengersCount ?: 0
            val passengerSummary = resources.getQuantityStringFormatted(R.plurals.passengers, passengerNumber, passengerNumber)
            var emailMessage: SpannableStringBuilder? = SpannableStringBuilder()

            if (flavourProvider.isPrimary() && paymentProcessed && data.basket.isRefund) {
                emailMessage = appendRefundInfo(emailMessage!!)
            } else {
                emailMessage?.append(resources.getString(R.string.change_of_journey_confirmation_email))
                var start = emailMessage!!.length
                val email = authDao.loginEmail
                email?.let { emailMessage!!.append(email) }
                emailMessage!!.setSpan(StyleSpan(Typeface.BOLD), start, emailMessage!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            view.showDialog(
                buildTotalPaidText(data),
                buildTicketTypeSummary().orEmpty(),
                passengerSummary,
                emailMessage)
        }
    }

    /**
     * Shows the view's empty state as part of every render in onViewAttached.
     */
    private fun showContent() {
        view?.showEmptyState()
    }

    /**
     * An exact total of 0 pence shows the no-tickets state; a null or any other amount builds the
     * price summary for the outbound service, or the return service when there is no outbound.
     */
    private fun updateTotalPrice() {
        letAll2(basketData, view) { data, view ->
            when (data.basket.totalToPayInPence) {
                0 -> view.showNoTickets()
                else -> {
                    val currentService = data.outboundService ?: data.returnService
                    view.showDialogDetails(adapterDataBuilder.buildPriceSummary(data.basket, currentService, paymentProcessed))
                }
            }
        }
    }

    /**
     * Also needs a purchase result. Season and flexi tickets show the outward and valid-to dates,
     * open returns show the validity range, and other journeys show departure times. Passenger and
     * railcard counts default to 0.
     */
    private fun updateTicketDetails() {
        letAll3(basketData, purchaseResult, view) { data, result, view ->
            val outboundTime = if (isSeasonOrFlexiTicket(data)) formatOutwardDate(data) else formatOutwardDepartureTime(data)
            val returnTime = when {
                isSeasonOrFlexiTicket(data) -> formatValidToDate(data)
                isOpenReturnJourney(data) -> buildReturnValidity(data)
                else -> formatReturnDepartureTime(data)
            }

            view.showTicketDetails(
                outboundTime,
                returnTime,
                getDepartureLocation(data),
                getArrivalLocation(data),
                getPassengersString(data.basket.allPassengerInfo?.adults ?: 0,
                        data.basket.allPassengerInfo?.children ?: 0,
                        data.basket.railcardsCount ?: 0,
                        resources),
                buildTicketTypeSummary(),
                result.bookingReference,
                isSeasonOrFlexiTicket(data)
            )
        }
    }

    /**
     * Only reports the stop to analytics; attachView calls it as well.
     */
    override fun onStop() {
        analytics.onStop()
    }
}
