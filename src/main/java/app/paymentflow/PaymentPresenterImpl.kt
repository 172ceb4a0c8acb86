/*
 * Runs the checkout's network calls for a ticket basket and reports each outcome to a
 * PaymentDelegate supplied by the caller. startPayment sends a purchase request, and the reply is
 * routed by payment type to Google Pay setup, a zero-value confirmation or a checkout URL.
 * submitGooglePay, submitZeroValuePayment and submitUnknownPayment confirm the basket afterwards.
 * Failures go through notifyFailure, which fetches the basket again before calling onPaymentError.
 * Requests run on the io scheduler and deliver callbacks on the Android main thread, and a result
 * code, purchase model and payment type are kept for getPaymentResult.
 */
package app.paymentflow

import javax.inject.Inject
import android.annotation.SuppressLint
import api.ApiService
import app.analytics.Logger2 as CrashReporter
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.app.model.paymentcards.PaymentCardsResponse
import com.selridex.app.persistence.PreferencesManager
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.BasketConfirmRequestModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.CustomerDataModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.DeliveryDetails
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketInfoResult
import com.selridex.net.models.failuresToException
import com.google.android.gms.wallet.PaymentData
import config.ConfigManager
import googlepay.GooglePaySetModel
import googlepaydata.GooglePayDataMapper
import kotlin.Triple
import io.reactivex.Single
import org.json.JSONException

/**
 * Each subscribe call below discards the returned Disposable, which this suppression silences, so
 * nothing here cancels a request once it has started.
 */
@SuppressLint("CheckResult")
class PaymentPresenterImpl @Inject constructor(private val configManager: ConfigManager,
                           private val networkManager: ApiService,
                           private val crashReporter: CrashReporter) : PaymentPresenter {

    /**
     * Last stored outcome code: 0 until setPaymentResult runs, and set to 2 here when a purchase
     * reply reports success == false.
     */
    private var paymentResultCode: Int = 0
    private var purchaseResult: PurchaseResultModel? = null
    private var paymentType: PaymentType? = null

    /**
     * Field-injected after construction, so it must be set before any call that reads deviceUUID
     * while isPicoEnabled is true, or the lateinit access throws.
     */
    @Inject lateinit var mPreferencesManager: PreferencesManager

    /**
     * Turns failure payloads into errors through failuresToException; no schedulers are applied,
     * so the caller chooses the threads.
     */
    override fun getEnrollResponse(): Single<EnrollPaymentCardResponse> =
            networkManager.enrollPaymentCard().failuresToException()

    /**
     * Unlike getEnrollResponse, the stream is returned without failuresToException and without
     * schedulers.
     */
    override fun getPaymentCards(): Single<PaymentCardsResponse> =
            networkManager.fetchPaymentCards()

    override fun startPayment(paymentType: PaymentType,
                              basketData: BasketData,
                              delegate: PaymentDelegate,
                              agreementId: String?) {
        // Without a selected delivery option, the else branch throws on the calling thread before
        // any request is sent, so the delegate is never called.
        val fulfilmentMethod = basketData.basketDelivery?.selectedDeliveryOption?.fulfilmentTypeName
        if (fulfilmentMethod != null) {
            // A saved card needs its agreement ID. For example, CARD_AWC_SAVED with a null
            // agreementId throws, while any other type with a null agreementId sends "".
            if (paymentType == PaymentType.CARD_AWC_SAVED && agreementId == null) {
                throw RuntimeException("Requires agreemendID if Saved Card")
            }

            // Terms agreement is always sent as true, and amount is the basket's totalCost passed
            // on unchanged.
            val newPurchaseModel = PurchaseRequestModel(
                    basketData.basketWatchDog!!,
                    isTermsAndConditionsAgreed = true,
                    amount = basketData.totalCost,
                    customerData = CustomerDataModel(DeliveryDetails(fulfilmentMethod.value)),
                    paymentMethod = paymentType.value,
                    agreementId = agreementId ?: "")
            // The device ID is attached only when isPicoEnabled; the same step is repeated in
            // submitUnknownPayment and confirmPayment.
            if (configManager.isPicoEnabled) {
                newPurchaseModel.customerDeviceId = mPreferencesManager.deviceUUID
            }
            // Both outcomes arrive on the main thread, so every delegate method is called there;
            // errors go to notifyFailure through onPurchaseError.
            networkManager.purchaseTickets(newPurchaseModel)
                    .failuresToException()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            { onPurchaseResponse(this, paymentType, delegate, basketData, it) },
                            { onPurchaseError(this, delegate, paymentType, it) })
        } else {
            throw RuntimeException("Basket does not have a fulfilmentType")
        }
    }

    /**
     * Maps the Google Pay PaymentData into the confirm request, passing isPicoEnabled to the
     * mapper, then confirms as GOOGLE_PAY through confirmPayment.
     */
    override fun submitGooglePay(paymentData: PaymentData, delegate: PaymentDelegate) {
        confirmPayment(
                BasketConfirmRequestModel(
                        PaymentType.GOOGLE_PAY.value,
                        googlePayPaymentData = GooglePayDataMapper.toPaymentDetails(
                                paymentData,
                                configManager.isPicoEnabled)),
                delegate,
                PaymentType.GOOGLE_PAY)
    }

    /**
     * Plain overwrite of all three fields, so a later call replaces the earlier outcome entirely.
     */
    override fun setPaymentResult(resultCode: Int, purchaseResult: PurchaseResultModel?, paymentType: PaymentType?) {
        this.paymentResultCode = resultCode
        this.purchaseResult = purchaseResult
        this.paymentType = paymentType
    }

    /**
     * Builds a new Triple from the current fields, so later setPaymentResult calls do not change a
     * Triple that was already returned.
     */
    override fun getPaymentResult(): Triple<Int, PurchaseResultModel?, PaymentType?> =
            Triple(paymentResultCode, purchaseResult, paymentType)

    /**
     * Sends a confirm request that carries only the payment type's value; it is reached directly
     * or from handlePaymentResult for DISCOUNT_100.
     */
    override fun submitZeroValuePayment(paymentType: PaymentType, delegate: PaymentDelegate) {
        confirmPayment(
                BasketConfirmRequestModel(paymentType.value),
                delegate,
                paymentType)
    }

    override fun submitUnknownPayment(paymentType: PaymentType, delegate: PaymentDelegate) {
        // Confirms with status "UNKNOWN", then fetches the basket and hands its data to
        // onBasketLoaded instead of reporting purchase success.
        val paymentResult = BasketConfirmRequestModel(paymentType.value, status = "UNKNOWN")
        if (configManager.isPicoEnabled) {
            paymentResult.customerDeviceId = mPreferencesManager.deviceUUID
        }
        // failuresToException wraps only the confirm call; a failure from either call goes to
        // onUnknownPaymentError, which fetches the basket once more through notifyFailure.
        networkManager.confirmBasket(paymentResult)
                .failuresToException()
                .flatMap { networkManager.fetchBasket() }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        { onBasketInfoSuccess(delegate, paymentType, it) },
                        { onUnknownPaymentError(this, delegate, paymentType, it) })
    }

    /**
     * Shared by Google Pay and zero-value payments: it attaches the device ID to the passed model
     * when enabled, then confirms and routes the reply to handleConfirmResult or notifyFailure.
     */
    private fun confirmPayment(model: BasketConfirmRequestModel,
                               delegate: PaymentDelegate,
                               paymentType: PaymentType) {
        if (configManager.isPicoEnabled) {
            model.customerDeviceId = mPreferencesManager.deviceUUID
        }
        networkManager.confirmBasket(model)
                .failuresToException()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        { onConfirmResponse(this, delegate, paymentType, it) },
                        { onConfirmError(this, delegate, paymentType, it) })
    }

    private fun handlePaymentResult(basket: BasketData,
                                    model: PurchaseResultModel,
                                    paymentType: PaymentType,
                                    delegate: PaymentDelegate) {

        // Workout what to do next (based on payment type)
        when (paymentType) {
            // If the reply has no googlePaySetModel, the flow stops here and no delegate method is
            // called.
            PaymentType.GOOGLE_PAY -> {
                val googlePaySetModel = model.googlePaySetModel
                if (googlePaySetModel != null) {
                    delegate.onGooglePayReady(basket.totalCost, googlePaySetModel)
                }
            }
            // A full discount skips any payment step and confirms the basket at once.
            PaymentType.DISCOUNT_100 -> submitZeroValuePayment(paymentType, delegate)
            else -> // Assume we've got a URL to use
                if (model.checkoutUrl == null) {
                    // Types other than Google Pay and DISCOUNT_100 need a checkoutUrl; without one
                    // the flow fails with "URL Not Present".
                    notifyFailure(Throwable("URL Not Present"), delegate, paymentType)
                } else {
                    delegate.onCheckoutUrlReady(model, paymentType)
                }
        }
    }

    private fun handleConfirmResult(model: PurchaseResultModel,
                                    delegate: PaymentDelegate,
                                    paymentType: PaymentType) {
        // success must be exactly true; false and null both count as failure.
        if (model.success == true) {
            delegate.onPurchaseSuccess(model, paymentType)
        } else {
            notifyFailure(Throwable("Purchase Error"), delegate, paymentType)
        }
    }

    /**
     * Fetches the basket again so the delegate gets its current state with the error. The original
     * error is always the one passed on; if the fetch fails, its own error is dropped and the
     * basket is null.
     */
    private fun notifyFailure(error: Throwable, delegate: PaymentDelegate, paymentType: PaymentType) {
        networkManager.fetchBasket()
                .failuresToException()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        { notifyErrorWithBasket(delegate, error, paymentType, it) },
                        { notifyErrorWithoutBasket(delegate, error, paymentType, it) })
    }

    private fun notifyErrorWithBasket(delegate: PaymentDelegate, error: Throwable, paymentType: PaymentType, basketResponse: BasketInfoResult) {
        delegate.onPaymentError(error, basketResponse.data, paymentType)
    }

    private fun notifyErrorWithoutBasket(delegate: PaymentDelegate, error: Throwable, paymentType: PaymentType, throwable: Throwable?) {
        delegate.onPaymentError(error, null, paymentType)
    }

    /**
     * At every call site presenter is this, so presenter.x calls run this object's own methods.
     */
    private fun onPurchaseResponse(presenter: PaymentPresenterImpl,
                                   paymentType: PaymentType,
                                   delegate: PaymentDelegate,
                                   basket: BasketData,
                                   purchaseResponse: PurchaseResponse) {
        // A reply with null data ends the flow without a delegate call. success == false stores
        // code 2 with the model and then fails; true or null go on to handlePaymentResult, so
        // success null with a checkoutUrl reaches onCheckoutUrlReady.
        purchaseResponse.data?.let { purchaseModel ->
            if (purchaseModel.success == false) {
                setPaymentResult(
                        2,
                        purchaseModel,
                        paymentType)
                presenter.notifyFailure(Throwable("Purchase Failure"), delegate, paymentType)
            } else {
                presenter.handlePaymentResult(basket, purchaseModel, paymentType, delegate)
            }
        }
    }

    private fun onPurchaseError(presenter: PaymentPresenterImpl,
                                delegate: PaymentDelegate,
                                paymentType: PaymentType,
                                t: Throwable) {
        presenter.notifyFailure(t, delegate, paymentType)
    }

    private fun onConfirmResponse(presenter: PaymentPresenterImpl,
                                  delegate: PaymentDelegate,
                                  paymentType: PaymentType,
                                  purchaseResponse: PurchaseResponse) {
        // Null data ends the flow without a delegate call.
        purchaseResponse.data?.let { purchaseModel ->
            presenter.handleConfirmResult(purchaseModel, delegate, paymentType)
        }
    }

    private fun onConfirmError(heckoutPresenter: PaymentPresenterImpl,
                               delegate: PaymentDelegate,
                               paymentType: PaymentType,
                               t: Throwable) {
        heckoutPresenter.notifyFailure(t, delegate, paymentType)
    }

    private fun onBasketInfoSuccess(delegate: PaymentDelegate,
                                    paymentType: PaymentType,
                                    basketInfoResult: BasketInfoResult) {
        // basketInfoResult.data is passed through as it is; the callback accepts null.
        delegate.onBasketLoaded(basketInfoResult.data, paymentType)
    }

    private fun onUnknownPaymentError(presenter: PaymentPresenterImpl,
                                      delegate: PaymentDelegate,
                                      paymentType: PaymentType,
                                      t: Throwable) {
        presenter.notifyFailure(t, delegate, paymentType)
    }

    /**
     * Each flow the presenter starts ends in at most one of these calls, and each call is made on
     * the main thread.
     */
    interface PaymentDelegate {

        fun onPaymentError(error: Throwable, errorBasket: BasketData?, paymentType: PaymentType)
        fun onCheckoutUrlReady(model: PurchaseResultModel, paymentType: PaymentType)
        fun onPurchaseSuccess(model: PurchaseResultModel, paymentType: PaymentType)
        /**
         * Declared so that Java implementations may throw JSONException; price is the basket's
         * totalCost as passed from handlePaymentResult.
         */
        @Throws(JSONException::class)
        fun onGooglePayReady(price: Int, model: GooglePaySetModel)
        fun onBasketLoaded(basketData: BasketData?, paymentType: PaymentType)
    }
}
