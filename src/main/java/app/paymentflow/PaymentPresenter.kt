/*
 * Declares the checkout payment operations: a purchase is started with a PaymentDelegate that
 * receives the outcome, and Google Pay, zero-value and unknown-status payments are confirmed
 * afterwards. The last result can be stored and read back.
 */
package app.paymentflow

import app.paymentflow.PaymentPresenterImpl.PaymentDelegate
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.app.model.paymentcards.PaymentCardsResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.google.android.gms.wallet.PaymentData
import kotlin.Triple
import io.reactivex.Single

interface PaymentPresenter {

    fun startPayment(paymentType: PaymentType, basketData: BasketData, delegate: PaymentDelegate, agreementId: String?)
    fun getEnrollResponse(): Single<EnrollPaymentCardResponse>
    fun getPaymentCards(): Single<PaymentCardsResponse>
    fun submitGooglePay(paymentData: PaymentData, delegate: PaymentDelegate)
    fun submitUnknownPayment(paymentType: PaymentType, delegate: PaymentDelegate)
    fun submitZeroValuePayment(paymentType: PaymentType, delegate: PaymentDelegate)
    /**
     * The defaults let a caller store only a result code, which resets the other two stored values
     * to null.
     */
    fun setPaymentResult(resultCode: Int, purchaseResult: PurchaseResultModel? = null, paymentType: PaymentType? = null)
    fun getPaymentResult(): Triple<Int, PurchaseResultModel?, PaymentType?>
}
