/*
 * The basket screen for one journey leg, as its presenter drives it. The presenter hands it the
 * optional items and the basket items, each with the passenger details and the leg index. It also
 * sends the basket count, the additional options response, progress changes and a plain error
 * without details.
 */
package selvodor.view

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.PassengerInfo
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsResponse

import app.basket.BasketItem
import app.navigation.ViewCreatedCallback

interface TicketSelectionView : ViewCreatedCallback
{
    fun showOptionalItems(optionalItems: ArrayList<BasketOptionalItem>?, passengerInfo: PassengerInfo?, onlyUpgrades: Boolean, legIndex: Int, icData: String)

    fun showBasketItems(basketItems: List<BasketItem>, referenceItems: ArrayList<BasketOptionalItem>?, passengerInfo: PassengerInfo?, showUpgradeOptions: Boolean, legIndex: Int, scheduleId: String)

    fun showBasketCount(count: Int)

    fun hideProgress()

    fun setProgressVisible(visible: Boolean)

    fun showErrorMessage()
    
    fun showAdditionalOptions(additionalOptions: AdditionalOptionsResponse)
}
