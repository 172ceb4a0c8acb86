package basket

import expandable.BasketItem
import expandable.GroupItem
import seatreservation.model.SeatReservationByGroupCheckItem
import seatreservation.model.SeatReservationChildByToggleItem

/**
 * Turns the seat preference menu into the preference codes a reservation request carries: the
 * option checked in each choice group (its info type's name) and every mandatory toggle.
 */
object SeatSelectionHelper {

    /**
     * Group options are counted from firstOption: an option before it (such as a leading "no
     * preference") sends nothing.
     */
    @JvmStatic
    fun createSelectionList(items: List<BasketItem>?, firstOption: Int): ArrayList<String> {
        val selection = ArrayList<String>()
        items.orEmpty().filterIsInstance<GroupItem>().flatMap { it.children }.forEach { child ->
            when (child) {
                is SeatReservationByGroupCheckItem -> {
                    val position = child.checkedChildPosition
                    if (position >= firstOption) {
                        child.infoList?.getOrNull(position)?.itemInfoType?.let { selection.add(it.name) }
                    }
                }
                // A toggle row holds no on/off state of its own: a mandatory one is always sent.
                is SeatReservationChildByToggleItem ->
                    if (child.isMandatory) child.itemInfo.itemInfoType?.let { selection.add(it.name) }
            }
        }
        return selection
    }

    /** Whether anything in the menu would be sent as a preference. */
    @JvmStatic
    fun hasSelection(items: List<BasketItem>?, firstOption: Int): Boolean =
        createSelectionList(items, firstOption).isNotEmpty()
}
