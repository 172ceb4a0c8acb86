/*
 * Lists the calls a presenter makes on the basket options screen: showing the optional items for a
 * selected account with a flag that controls whether they show, switching loading on and off, an
 * error state, and showing an additional options response.
 */
package selvodor.basket

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.PassengerInfo
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsResponse
import app.navigation.ViewCreatedCallback

/**
 * Any implementation must also implement ViewCreatedCallback.
 */
interface TicketSelectionView : ViewCreatedCallback {
    fun showBasketOptionalItems(
        items: ArrayList<BasketOptionalItem>,
        showOptional: Boolean,
        selectedAccount: PassengerInfo
    )

    fun hideLoading()
    fun showLoading()
    fun showErrorState()
    fun showAdditionalOptions(response: AdditionalOptionsResponse)
}
