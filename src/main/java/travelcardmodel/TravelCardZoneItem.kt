package travelcardmodel

import expandable.BaseChildItem

/** The travelcard zone row: the zones offered and the index of the chosen one. */
class TravelCardZoneItem(
    val zones: List<Zone>?,
    var selectedZone: Int = 0,
    childType: Int = 1
) : BaseChildItem(childType) {

    fun selectZone(index: Int) {
        selectedZone = index
    }
}
