package app.paymentflow

import app.paymentflow.PaymentPresenterImpl.PaymentDelegate
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.app.model.paymentcards.PaymentCardsResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.google.android.gms.wallet.PaymentData
import kotlin.Triple as q_2
import io.reactivex.Single as n_2

interface PaymentPresenter {

    /**
     * agreementId is required for CARD_AWC_SAVED; the implementation throws without it.
     */
    fun startPayment(paymentType: PaymentType, basketData: BasketData, delegate: PaymentDelegate, agreementId: String?)
    fun getEnrollResponse(): n_2<EnrollPaymentCardResponse>
    fun getPaymentCards(): n_2<PaymentCardsResponse>
    fun submitGooglePay(paymentData: PaymentData, delegate: PaymentDelegate)
    fun submitUnknownPayment(paymentType: PaymentType, delegate: PaymentDelegate)
    fun submitZeroValuePayment(paymentType: PaymentType, delegate: PaymentDelegate)
    /**
     * Omitted arguments default to null and overwrite whatever was stored before.
     */
    fun setPaymentResult(resultCode: Int, purchaseResult: PurchaseResultModel? = null, paymentType: PaymentType? = null)
    /**
     * Returns exactly what setPaymentResult last stored.
     */
    fun getPaymentResult(): q_2<Int, PurchaseResultModel?, PaymentType?>
}
