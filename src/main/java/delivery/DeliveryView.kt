package delivery

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult

/**
 * The delivery screen as the smartcard presenter reports to it: the customer's smartcards, or why
 * they could not be fetched (a bad request apart from other failures).
 */
interface DeliveryView {
    fun onSmartcardResult(result: ITSOSmartcardResult)

    fun showBadRequestError(throwable: Throwable)

    fun showError(throwable: Throwable)
}
