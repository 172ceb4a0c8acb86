/*
 * Payment presenter contract on top of BasePresenter: purchase tickets, confirm a basket or
 * confirm a payment card, each taking its request model and returning nothing, with results
 * arriving through view callbacks.
 */
package app.payment

import api.BasePresenter
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.BasketConfirmRequestModel
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardRequest
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel

interface PaymentRequests : BasePresenter {

    fun requestPurchase(purchaseRequestModel: PurchaseRequestModel)

    fun confirmBasket(basketConfirmRequestModel: BasketConfirmRequestModel)

    fun confirmPaymentCard(confirmPaymentCardRequest: ConfirmPaymentCardRequest)
}
