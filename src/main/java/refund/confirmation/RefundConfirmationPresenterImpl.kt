/*
 * Drives the refund confirmation screen from the refund data, the app flavour and the refund view
 * model's state. onRefundReceived stores the data and starts the refund for non-AWC flavours. It
 * then renders the title, details and bottom button through onViewAttached and sends analytics
 * through onStop. A non-AWC TOD delivery switches the screen to its under-review texts and makes
 * confirm open a completion form first. Separately, construction starts a wallet fetch bounded by
 * secure-storage dates; the fetch repeats while results come back Updated and only logs its
 * outcome.
 */
package refund.confirmation

import app.config.FlavourProvider
import app.config.ResourceProvider
import app.oblavo.TicketRepository
import app.refund.RefundAnalytics
import app.tickets.net.TicketApi
import app.tickets.net.WalletOutcome
import app.ui.extensions.letAll2 as whenAvailable
import com.avantiwestcoast.R
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Delivery
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toWalletData
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import formatting.FormatUtils
import logging.Logger
import refund.view.BaseRefundPresenter
import app.scheduling.SchedulerProvider
import javax.inject.Inject

class RefundConfirmationPresenterImpl @Inject constructor(
    private val analytics: RefundAnalytics,
    resources: ResourceProvider,
    private val schedulers: SchedulerProvider,
    private val secureStorage: SecureStorageManager,
    private val networkDao: TicketApi,
    private val flavourProvider: FlavourProvider,
    private val postSalesRepository: TicketRepository
) : BaseRefundPresenter<RefundConfirmationView>(resources), RefundConfirmationPresenter {

    /**
     * Starts the wallet fetch as soon as the presenter is built, before any view is attached and
     * independent of refundData.
     */
    init {
        fetchWalletData()
    }

    override fun onViewAttached() {
        super<BaseRefundPresenter>.onViewAttached()
        // The details need both refundData and the view, while the bottom button only needs the
        // view.
        updateRefundDetails()
        updateBottomButton()
    }

    override fun onConfirmClicked() {
        // For a TOD delivery, the completion form URL opens first; the refund-complete screen is
        // shown in every case.
        if (isTodDelivery()) {
            view?.openUrl(resources.getString(R.string.url_refunds_completion_form))
        }
        view?.showRefundComplete()
    }

    override fun onRefundReceived(refundData: BeginRefundData) {
        // refundData is stored before onViewAttached so the re-render sees it, and onStop then
        // reports analytics with the new amount.
        this.refundData = refundData
        if (flavourProvider.isAwc().not()) {
            postSalesRepository.beginRefund(this.refundData, refundViewModel)
        }
        onViewAttached()
        onStop()
    }

    override fun onStop() {
        if (flavourProvider.isAwc()) {
            analytics.trackRefundConfirmationScreen()
        } else {
            val ticketData = refundViewModel.ticketData
            // A missing refundData or amount is reported as 0.
            val amount = refundData?.amount ?: 0
            analytics.trackConfirmationScreen(ticketData, amount)
        }
    }

    /**
     * The block receives refundData and the view as non-null values. A null amount becomes an
     * empty string inside the processing title.
     */
    private fun updateRefundDetails() = whenAvailable(refundData, view) { data, view ->
        val refundAmountString = data.amount?.let { FormatUtils.formatPrice(it) } ?: ""
        val title: String = resources.run {
            // isProcessing is compared with true, so null counts as not processing. AWC always
            // gets the processing title with the amount; other flavours get it only while
            // processing and otherwise get the under-review title.
            if (flavourProvider.isAwc() || refundViewModel.isProcessing == true) {
                getStringFormatted(R.string.refund_confirmation_amount_processing, refundAmountString)
            } else {
                getString(R.string.refund_under_review)
            }
        }
        // Each Pair is a text plus an optional second string. A TOD delivery gets one instruction
        // with no second part; otherwise the list holds the credit message and the processing-time
        // pair.
        val details: List<Pair<String, String?>> = if (isTodDelivery()) {
            listOf(Pair(resources.getString(R.string.refund_under_review_instruction), null))
        } else {
            listOf(
                buildCreditMessage(data),
                Pair(
                    resources.getString(R.string.refund_confirmation_processing),
                    resources.getString(R.string.refund_confirmation_processing_time)
                )
            )
        }

        view.showRefundDetails(title, getRouteSummary(), details)
    }

    private fun buildCreditMessage(data: BeginRefundData): Pair<String, String?> {
        // Non-AWC flavours always report the original payment method.
        if (flavourProvider.isAwc().not()) {
            return Pair(resources.getString(R.string.refund_confirmation_credited_to_original_payment_method_message), null)
        }

        val cardNumber = data.cardNumber
        // takeLast keeps the last four characters, or the whole string if it is shorter: "…1234"
        // gives "1234" and "12" gives "12". A null card number gives an empty string.
        val cardNumberLastFour: String = cardNumber?.takeLast(4) ?: ""

        // paymentType is matched against the PaymentType value fields, so PayPal and its NETS
        // variant share one message. Unmatched types fall through to the card or original-method
        // message.
        val details = when (data.paymentType) {
            PaymentType.PAY_PAL.value, PaymentType.NETS_PAYPAL.value -> {
                Pair(resources.getString(R.string.refund_confirmation_credited_via_message), resources.getString(R.string.refund_confirmation_credited_via_message_bold_paypal))
            }
            PaymentType.GOOGLE_PAY.value -> Pair(resources.getString(R.string.refund_confirmation_credited_via_message), resources.getString(R.string.refund_confirmation_credited_via_message_bold_googlepay))
            else -> {
                // A blank last-four, from a null or empty card number, falls back to the original
                // payment method message.
                if (cardNumberLastFour.isNotBlank()) {
                    Pair(resources.getString(R.string.refund_confirmation_credited_to_card_ending_message), cardNumberLastFour)
                } else {
                    Pair(resources.getString(R.string.refund_confirmation_credited_to_original_payment_method_message), null)
                }
            }
        }
        return details
    }

    private fun updateBottomButton() = view?.let { view ->
        val bottomButtonText = if (isTodDelivery()) {
            resources.getString(R.string.refund_under_review_bottom_button_text)
        } else resources.getString(R.string.refund_confirmation_bottom_button_text)

        view.setBottomButtonText(bottomButtonText)
    }

    /**
     * Returns true only for non-AWC flavours when isProcessing is exactly false (null does not
     * count), the refund is eligible, and the first refund item's delivery method is TOD. An empty
     * refundItems list gives false.
     */
    private fun isTodDelivery(): Boolean =
        (!flavourProvider.isAwc()) && refundViewModel.isProcessing == false &&
            refundViewModel.isRefundEligible &&
            refundViewModel.refundItems.firstOrNull()?.deliveryMethod ==
            Delivery.DeliveryMethod.TOD

    private fun fetchWalletData() {
        val walletInfo = secureStorage.getWallet()
        val walletData = walletInfo?.toWalletData()
        val walletWindow = walletData?.attributes
        // Clearing first means disposables holds only the newest wallet subscription, which
        // matters because an Updated result calls this method again.
        disposables.clear()

        disposables.add(
            networkDao.fetchWallet(
                walletWindow?.earliest,
                walletWindow?.latest
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    { walletResult: WalletOutcome<WalletData> ->
                        handleWalletResult(walletResult)
                    },
                    { throwable ->
                        handleWalletError(throwable)
                    }
                )
        )
    }

    private fun handleWalletResult(walletResult: WalletOutcome<WalletData>) {
        when (walletResult) {
            is WalletOutcome.Updated -> {
                // Updated triggers another fetch with a window re-read from secure storage, and
                // fetching repeats until some other outcome arrives.
                retryWalletFetch()
            }
            is WalletOutcome.Success -> {
                logWalletSuccess(walletResult.data)
            }
            is WalletOutcome.FallbackWithData -> {
                // The data came from cache after a network failure, so the outcome is logged as an
                // error.
                logWalletError("Network Error, Cache Success")
            }
            is WalletOutcome.Failure -> {
                logWalletError(walletResult.error.message)
            }
            is WalletOutcome.Empty -> {
                logWalletError(walletResult.error.message)
            }
        }
    }

    private fun retryWalletFetch() {
        Logger.info("More tickets available. Fetching again...")
        fetchWalletData()
    }

    private fun logWalletSuccess(walletData: WalletData) {
        Logger.info("$walletData All tickets downloaded. Fetch complete!")
    }

    private fun logWalletError(walletError: String?) {
        Logger.error("Wallet fetch failed: %s", walletError)
    }

    private fun handleWalletError(throwable: Throwable) {
        logWalletError(throwable.message)
    }

    override fun attachView(view: RefundConfirmationView) {
        super<BaseRefundPresenter>.attachView(view)
    }
}
