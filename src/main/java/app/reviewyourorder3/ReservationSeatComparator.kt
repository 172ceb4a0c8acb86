/*
 * Orders Reservation objects by their seat value, using compareValues on the two seats.
 */
package app.reviewyourorder3

import com.selridex.app.model.selvodor.Reservation

import java.util.Comparator

class ReservationSeatComparator : Comparator<Reservation> {
    override fun compare(o1: Reservation, o2: Reservation) = compareValues(o1.seat, o2.seat)
}
