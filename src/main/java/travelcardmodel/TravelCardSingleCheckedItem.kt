package travelcardmodel

import expandable.BaseChildItem
import ticketing.TicketValidity.TimeType

/**
 * A travelcard ticket type row (any time or off-peak): one of the rows may be checked, and a row the
 * chosen zone doesn't allow can't be selected.
 */
class TravelCardSingleCheckedItem(
    val title: String?,
    val subtitle: String?,
    val timeType: TimeType,
    isChecked: Boolean = false,
    childType: Int = 1
) : BaseChildItem(childType) {

    private var checked: Boolean = isChecked

    val isChecked: Boolean
        get() = checked

    var isSelectable: Boolean = true
        private set

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setAvailable(available: Boolean) {
        isSelectable = available
    }
}
