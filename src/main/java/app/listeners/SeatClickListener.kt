package app.listeners

import app.seatselection.SeatListItem

/**
 * Told which seat row was tapped: its adapter position and the seat bound to it.
 */
interface SeatClickListener {
    fun onSeatClicked(position: Int, item: SeatListItem.SeatItem)
}
