/*
 * Holds basket menu items, passenger info and optional items in mutable, process-wide fields that
 * start as null; @JvmField exposes them to Java as plain fields.
 */
package app.renmedor

import app.menu.BasketItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.PassengerInfo

object BasketStore {
    @JvmField
    var menuItems: List<BasketItem>? = null
    @JvmField
    var passengerInfo: PassengerInfo? = null
    @JvmField
    var optionalItems: ArrayList<BasketOptionalItem>? = null
}
