/*
 * Sends purchase, basket-confirmation and card-confirmation requests through ApiService and turns
 * each outcome into a PaymentView callback. Every request is subscribed on the io scheduler,
 * observed on the ui scheduler and stored in one shared disposable, so starting any request
 * disposes whichever one was still in flight, whatever its kind. Card confirmation branches the
 * most: a success flag, HTTP errors whose body is base64-decoded into a
 * ConfirmPaymentCardResponse, and coded errors all end in onCardEnrolled, showDuplicateCardDialog
 * or onPaymentFailed.
 */
package app.payment

import javax.inject.Inject
import android.annotation.SuppressLint
import app.payment.checkout.PaymentView
import api.ApiService
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.BasketConfirmRequestModel
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardRequest
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResponse
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import com.selridex.net.models.failuresToException
import com.google.gson.Gson
import util.StringUtils
import app.scheduling.SchedulerProvider
import logging.Logger as Logger2
import retrofit2.HttpException
import io.reactivex.disposables.Disposable

class PaymentRequestPresenter @Inject constructor(
        private val paymentController: PaymentView,
        private val networkManager: ApiService,
        private val schedulers: SchedulerProvider
) : PaymentRequests {

    /**
     * Holds the subscription of the latest request only; each of the three request methods
     * reassigns it after disposing the previous one.
     */
    private var disposable: Disposable? = null

    @SuppressLint("CheckResult")
    override fun requestPurchase(purchaseRequestModel: PurchaseRequestModel) {
        // Disposing first means callbacks from an earlier purchase, basket or card request can no
        // longer reach the view once this one starts.
        disposeQuietly(disposable)
        disposable = networkManager.purchaseTickets(purchaseRequestModel)
                .failuresToException()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { purchaseResponse -> onPurchaseResponse(purchaseResponse) },
                    { throwable -> onPurchaseError(throwable) }
                )
    }

    override fun confirmBasket(basketConfirmRequestModel: BasketConfirmRequestModel) {
        disposeQuietly(disposable)
        disposable = networkManager.confirmBasket(basketConfirmRequestModel)
                .failuresToException()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { purchaseResponse -> onBasketConfirmResponse(purchaseResponse) },
                    { throwable -> onBasketConfirmError(throwable) }
                )
    }

    @SuppressLint("CheckResult")
    override fun confirmPaymentCard(confirmPaymentCardRequest: ConfirmPaymentCardRequest) {
        disposeQuietly(disposable)
        disposable = networkManager.confirmPaymentCard(confirmPaymentCardRequest)
            .failuresToException()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ response ->
                onConfirmCardSuccess(response)

            }, { error ->
                onConfirmCardError(error)
            })
    }

    private fun onConfirmCardSuccess(confirmPaymentCardResponse: ConfirmPaymentCardResponse) {
        // Only an explicit true counts as enrolled; null data or a null or false flag falls
        // through to handleCardResponse, so the !! on the next line never meets null data.
        if(confirmPaymentCardResponse.data?.isPaymentCardAdded == true) {
            paymentController.onCardEnrolled(confirmPaymentCardResponse.data!!.paymentCard)
        } else {
            handleCardResponse(confirmPaymentCardResponse)
        }
    }

    private fun onConfirmCardError(error: Throwable?) {
        if (error != null) {
            // The HTTP error body may hold card agreement errors; if it cannot be parsed,
            // handleCardResponse gets null and reports onPaymentFailed.
            if (error is HttpException) {
                handleCardResponse(parseConfirmError(error))
            } else if (error is FGErrorCodeException) {
                // Only the first code is checked; an empty list gives null here and leads to
                // onPaymentFailed.
                if(error.errorList.firstOrNull() == FGErrorCode.SAVE_CARD_ERROR) {
                    paymentController.showDuplicateCardDialog()
                } else {
                    paymentController.onPaymentFailed()
                }
            } else {
                paymentController.onPaymentFailed()
            }
        } else {
            paymentController.onPaymentFailed()
        }
    }

    private fun parseConfirmError(httpException: HttpException): ConfirmPaymentCardResponse? {
        var confirmPaymentCardResponse:ConfirmPaymentCardResponse? = null
        try {
            // Any exception in this block, including from the !! on a missing response or from
            // Gson, is caught below and logged, leaving the result null.
            val responseBody = httpException.response()!!.errorBody()
            val responseString = responseBody?.string()
            val responseMsg = responseString?.let { StringUtils.base64DecodeQuietly(it) }
            val gson = Gson()
            responseMsg?.let {
                confirmPaymentCardResponse = gson.fromJson(responseMsg, ConfirmPaymentCardResponse::class.java)
            }
        } catch (e: Exception) {
            Logger2.error("parsing ConfirmPaymentCardResponse $e")
        }
        return confirmPaymentCardResponse
    }

    private fun onPurchaseResponse(purchaseResponse: PurchaseResponse?) {
        // Success true leads to onCheckoutReady; success false or null reports onPaymentCompleted
        // with 2 and the result, and missing data reports 2 with no result.
        val purchaseResult = purchaseResponse?.data
        if (purchaseResult != null) {
            if (purchaseResult.success == true) {
                paymentController.onCheckoutReady(purchaseResult)
            } else {
                paymentController.onPaymentCompleted(2, purchaseResult)
            }
        } else {
            paymentController.onPaymentCompleted(2, null)
        }
    }

    private fun handleCardResponse(confirmPaymentCardResponse: ConfirmPaymentCardResponse?) {
        if (hasNetsAgreementError(confirmPaymentCardResponse)) {
            paymentController.showDuplicateCardDialog()
        } else {
            paymentController.onPaymentFailed()
        }
    }

    private fun onBasketConfirmResponse(purchaseResponse: PurchaseResponse) {
        val purchaseResult = purchaseResponse.data
        // A response without data triggers no view callback at all.
        if (purchaseResult != null) {
            paymentController.onPurchaseResult(purchaseResult)
        }
    }

    private fun onPurchaseError(throwable: Throwable) {
        // Every purchase stream error maps to onPaymentCompleted with 6 and no result, whatever
        // the throwable.
        paymentController.onPaymentCompleted(6, null)
    }

    private fun hasNetsAgreementError(confirmPaymentCardResponse: ConfirmPaymentCardResponse?): Boolean {
        var isNetsAgreementError = false
        // Returns at the first error titled "NETS_0001"; for titles ["A", "NETS_0001"] it returns
        // true on the second item, while a null response or null list yields false.
        for (agreememtError in confirmPaymentCardResponse?.cardAgreementErrors ?: emptyList()) {
            if (agreememtError.title.equals("NETS_0001")) {
                return true
            }
        }
        return isNetsAgreementError
    }

    private fun onBasketConfirmError(error: Throwable) {
        paymentController.onError(error)
    }

    private fun disposeQuietly(subscription: Disposable?) {
        subscription?.dispose()
    }
}
