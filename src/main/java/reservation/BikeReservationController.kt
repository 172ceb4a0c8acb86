package reservation

import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData
import com.selridex.main.tabs.tickets.rail.screens.vellatia.adapter.model.BikeReservationChildMenuItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketMessages
import com.selridex.net.models.UserFriendlyException
import expandable.BasketItem

/**
 * The bike space reservation screen as its presentation sees it: what the user asked for and what
 * came back.
 */
interface BikeReservationController {
    /** Reserve spaceCount bike spaces (and accessibleBikeCount accessible ones). */
    fun onReserveBikeSpaces(forward: Boolean, spaceCount: Int, accessibleBikeCount: Int)

    fun onMakeReservation(makeReservationData: MakeReservationData)

    /** The reservation went through: finish with the chosen spaces and the basket messages. */
    fun onBikeReservationSelected(childMenuItem: BikeReservationChildMenuItem, parentItems: List<BasketItem>, messages: BasketMessages?)

    fun onNetworkUnavailable()

    fun onException(error: UserFriendlyException)

    fun showError(error: String)
}
