/*
 * Abstract presenter for the payment cards sheet. The fragment calls loadInitialState and
 * setPurchaseRequest once its view exists, fetches cards on each resume, and forwards the dialog
 * choices to save or not save a card.
 */
package app.injection

import app.mvp.BasePresenter
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel

abstract class PaymentCardsPresenter : BasePresenter<PaymentCardsView>() {

    abstract fun fetchPaymentCards()

    abstract fun observeCards()

    abstract fun onRetryRequested()

    abstract fun onNewCardSelected()

    abstract fun onPayWithoutSavingConfirmed()

    abstract fun onPaymentCardSelected(paymentCard: PaymentCardModel)

    abstract fun onSaveCardConfirmed()

    abstract fun loadInitialState()

    abstract fun setPurchaseRequest(purchaseRequestModel: PurchaseRequestModel)
}
