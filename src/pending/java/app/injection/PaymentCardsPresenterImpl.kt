package app.injection

import android.content.Context
import app.paymentcards.PaymentCardsView as PaymentCardsAnalytics
import app.crashlytics.CrashlyticsLogger
import app.logging.Logger as Logger2
import app.paymentflow.PaymentPresenter
import app.paymentflow.PaymentPresenterImpl
import app.scheduling.SchedulerProvider
import com.selridex.app.persistence.PreferencesManager
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.findPaymentTypeByValue
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.net.models.failuresToException
import googlepay.GooglePaySetModel
import javax.inject.Inject
import javax.inject.Named

/**
 * Presenter for the payment cards screen. It also serves as the PaymentDelegate for
 * submitUnknownPayment, where only onBasketLoaded and onPaymentError do anything.
 */
class PaymentCardsPresenterImpl @Inject constructor(
        private val schedulers: SchedulerProvider,
        private val analytics: PaymentCardsAnalytics,
        private val mPreferencesManager: PreferencesManager,
        private val paymentRepository: PaymentPresenter,
        private val dataStore: CrashlyticsLogger?,
        @Named("screen") private val context: Context?
) : PaymentCardsPresenter(), PaymentPresenterImpl.PaymentDelegate {

    private var purchaseRequest: PurchaseRequestModel? = null
    /**
     * True while a payment resumed from the stored state is pending. While it is set, a finished
     * card fetch leaves the loading view up, and only resetPaymentState clears it.
     */
    private var loadingInProgress = false

    private fun resetPaymentState() {
        // Loading is cleared only if a resumed payment was pending.
        if (loadingInProgress) {
            view?.setLoading(false)
            loadingInProgress = false
        }

        // Any stored state other than 4 shows the failure dialog and stores 0, which observeCards
        // does not act on.
        if (mPreferencesManager.getPaymentState() != 4) {
            view?.showPaymentFailedDialog()
            mPreferencesManager.savePaymentSuccess(0)
        }
    }

    override fun attachView(view: PaymentCardsView) {
        super.attachView(view)
        onStop()
    }

    override fun fetchPaymentCards() {
        disposables.add(paymentRepository.getPaymentCards()
                .failuresToException()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { view?.setLoading(true) }
                .subscribe({
                    it.data?.let {
                        view?.showPaymentCards(it.paymentCards)
                    }
                    if (!loadingInProgress) {
                        view?.setLoading(false)
                    }
                }, {
                    // On failure, the default options replace whatever list was shown.
                    view?.showDefaultPaymentOptions()
                    if (!loadingInProgress) {
                        view?.setLoading(false)
                    }
                    Logger2.log("Failed to fetch payment cards: ${it.localizedMessage}")
                }))
    }

    override fun observeCards() {
        // Acts on the payment state stored in preferences. Values not listed here, including 0, do
        // nothing.
        when (mPreferencesManager.getPaymentState()) {
            1 -> view?.dismissDialog()
            4 -> with(purchaseRequest) {
                if (this != null) {
                    loadingInProgress = true
                    view?.setLoading(true)
                    // Inside with, paymentMethod belongs to the purchase request. The result comes
                    // back through the delegate callbacks below.
                    paymentRepository.submitUnknownPayment(findPaymentTypeByValue(paymentMethod), this@PaymentCardsPresenterImpl)
                } else {
                    resetPaymentState()
                }
            }
            2, 5 -> with(purchaseRequest) {
                if (this != null) {
                    loadingInProgress = true
                    view?.setLoading(true)
                    paymentRepository.submitUnknownPayment(findPaymentTypeByValue(paymentMethod), this@PaymentCardsPresenterImpl)
                } else {
                    resetPaymentState()
                }
            }
            6 -> {
                // The stored state is rewritten to 2 before the screen is left.
                mPreferencesManager.savePaymentSuccess(2)
                view?.dismissDialog()
            }
        }
    }

    override fun onPayWithoutSavingConfirmed() {
        analytics.onPayWithNewCardNotSaved()
        purchaseRequest?.let {
            // If there is no purchase request, none of the payment choices navigate anywhere.
            view?.goToPaymentWebView(it.copy(paymentMethod = PaymentType.CARD_AWC.value))
        }
    }

    override fun onPaymentCardSelected(paymentCard: PaymentCardModel) {
        analytics.onPayWithExistingCard()
        purchaseRequest?.let {
            view?.goToPaymentWebView(it.copy(
                    paymentMethod = PaymentType.CARD_AWC_SAVED.value,
                    agreementId = paymentCard.agreementId
            ))
        }
    }

    override fun onSaveCardConfirmed() {
        analytics.onPayWithNewCardSaved()
        enrollPaymentCard()
    }

    override fun onStop() {
        analytics.execute()
        analytics.openPaymentCardFeedback(context)
    }

    fun enrollPaymentCard() {
        disposables.add(paymentRepository.getEnrollResponse()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { view?.setLoading(true) }
                .subscribe({ response ->
                    purchaseRequest?.let {
                        // The enroll agreement in response.data may be null, and the web view
                        // accepts that.
                        view?.goToPaymentWebView(it.copy(paymentMethod = PaymentType.CARD_AWC_SAVED.value), response.data, true)
                    }
                    // Loading is cleared even when there is no purchase request to continue with.
                    view?.setLoading(false)
                }, {
                    // If enrolling fails, the user is offered payment without saving the card.
                    view?.showPayWithoutSavingDialog()
                    view?.setLoading(false)
                    Logger2.log("Failed to enroll new payment card: ${it.localizedMessage}")
                }))
    }

    override fun onRetryRequested() {
        view?.copyToClipboard()
    }

    override fun onNewCardSelected() {
        view?.showSaveCardDialog()
    }

    override fun loadInitialState() {
        mPreferencesManager.savePaymentSuccess(0)
    }

    override fun setPurchaseRequest(purchaseRequestModel: PurchaseRequestModel) {
        this.purchaseRequest = purchaseRequestModel
    }

    override fun onCheckoutUrlReady(purchaseResultModel: PurchaseResultModel, paymentType: PaymentType) {
    }
    override fun onPurchaseSuccess(response: PurchaseResultModel, paymentType: PaymentType) {
    }
    override fun onGooglePayReady(requestCode: Int, request: GooglePaySetModel) {
    }
    override fun onBasketLoaded(basketData: BasketData?, paymentType: PaymentType) {
        resetPaymentState()
    }
    override fun onPaymentError(error: Throwable, basketData: BasketData?, paymentType: PaymentType) {
        resetPaymentState()
    }
}
