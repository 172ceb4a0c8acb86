package changejourney

import app.seatselection.SeatListItem.SeatItem

/**
 * Hears the seat picker's passenger row: index is the passenger slot tapped, seatData its seat.
 */
interface ChangeJourneyView {
    fun onSeatDataChanged(index: Int, seatData: SeatItem)
}
