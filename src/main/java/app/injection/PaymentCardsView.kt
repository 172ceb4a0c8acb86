/*
 * Callbacks the payment cards presenter uses to drive its screen: listing cards or fallback
 * options, loading state, save and failure alerts, the payment web view and dismissal. Error
 * alerts come through ErrorDisplay.
 */
package app.injection

import app.mvp.ErrorDisplay
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel

interface PaymentCardsView: ErrorDisplay {

    fun showPaymentCards(paymentCards: List<PaymentCardModel>)

    fun showPayWithoutSavingDialog()

    fun dismissDialog()

    fun showPaymentFailedDialog()

    fun setLoading(loading: Boolean)

    fun copyToClipboard()

    /**
     * Callers may omit enrollAgreement and saveCard, which then default to null and false.
     */
    fun goToPaymentWebView(purchaseRequest: PurchaseRequestModel, enrollAgreement: EnrollPaymentCardResponse.EnrollAgreement? = null, saveCard: Boolean = false)

    fun showDefaultPaymentOptions()

    fun showSaveCardDialog()
}
