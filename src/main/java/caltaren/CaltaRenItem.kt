package caltaren

import expandable.BaseChildItem

/**
 * A bus add-on row of the add-on list: the bus journey it offers. childType 1 or 2 uses the
 * update layout (2 while a booking is in progress).
 */
class CaltaRenItem(val journey: Journey, childType: Int) : BaseChildItem(childType) {

    /**
     * The offered bus ticket: its features, date text, price in pence and selection state
     * ("Selected" or "None").
     */
    class Journey(
        val features: List<String>?,
        val date: String?,
        val price: Double,
        var selection: String?
    )
}
