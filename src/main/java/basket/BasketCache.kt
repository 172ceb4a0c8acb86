package basket

import expandable.BasketItem

/**
 * The basket's extras menus (seat preferences, travelcard) as last chosen, kept while the booking
 * is in progress: the reservation screens save their menu here before handing back to the basket,
 * and read it to start again from the last choice.
 */
object BasketCache {
    private var items: List<BasketItem>? = null

    fun save(items: List<BasketItem>?) {
        this.items = items
    }

    fun getItems(): List<BasketItem>? = items

    fun setMenuItems(menuItems: List<BasketItem>?) = save(menuItems)
}
