/*
 * Extends AdditionalOptionsView with a success callback taking basket items, a grand total and an
 * optional response that defaults to null.
 */
package app.basket

import basket.BasketItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsResponse

interface CaltaRenReservationView : AdditionalOptionsView {
    fun onCaltaRenReservationSucceeded(basket: List<BasketItem>, grandTotal: Double, response: AdditionalOptionsResponse? = null)
}
