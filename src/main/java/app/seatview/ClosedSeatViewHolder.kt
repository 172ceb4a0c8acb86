/*
 * Closed-seat cell that keeps the base no-op bind, so binding changes nothing.
 */
package app.seatview

import android.view.View

class ClosedSeatViewHolder(view: View) : SeatViewHolder(view)
