package seatmap

import app.seatselection.SeatListItem.SeatItem

/**
 * One passenger's place on the seat map. key is the passenger slot's seatId; placeId and coachName
 * start from the slot's reserved place (its row and column) and change when the passenger picks
 * another seat on the map.
 */
class SeatMapSeat(val key: String, val item: SeatItem?) {
    var placeId: String? = item?.row
    var coachName: String? = item?.column

    /** The label the map shows on the seat: its place id, or null while the slot has no seat. */
    val text: String? get() = placeId
}
