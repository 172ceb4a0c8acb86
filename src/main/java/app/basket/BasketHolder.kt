/*
 * Keeps the basket's passenger info and optional items in shared mutable fields, both null until
 * assigned.
 */
package app.basket

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.PassengerInfo

object BasketHolder {
    var passengerInfo: PassengerInfo? = null
    var optionalItems: ArrayList<BasketOptionalItem>? = null
}
