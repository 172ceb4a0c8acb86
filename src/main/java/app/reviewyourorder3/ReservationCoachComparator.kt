/*
 * Orders Reservation objects by their coach value, using compareValues on the two coaches.
 */
package app.reviewyourorder3

import com.selridex.app.model.selvodor.Reservation

import java.util.Comparator

class ReservationCoachComparator : Comparator<Reservation> {
    override fun compare(o1: Reservation, o2: Reservation) = compareValues(o1.coach, o2.coach)
}
