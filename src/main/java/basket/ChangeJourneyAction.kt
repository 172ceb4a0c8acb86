package basket

import expandable.BasketItem

/** Carries the seat preferences chosen in the basket's menu on to the next reservation request. */
object ChangeJourneyAction {
    /** The preference codes of the menu, or null with no menu. */
    fun toIdList(items: List<BasketItem>?): ArrayList<String>? =
        items?.let { SeatSelectionHelper.createSelectionList(it, 0) }
}
