package app.basket

import expandable.BasketItem

/**
 * The basket menu as an extras screen left it, handed back to the review screen when the screen
 * closes with RESULT_OK. Process-wide; the reader takes it.
 */
object BasketCache {
    private var menuItems: List<BasketItem>? = null

    @JvmStatic
    fun setMenuItems(items: List<BasketItem>?) {
        menuItems = items
    }

    /** The stored menu, cleared as it is read. */
    @JvmStatic
    fun takeMenuItems(): List<BasketItem>? = menuItems.also { menuItems = null }
}
