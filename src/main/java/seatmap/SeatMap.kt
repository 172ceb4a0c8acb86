package seatmap

import seatreservation.Coach

/**
 * The passengers' seats and the coach the map shows. Every coach shown once is kept in coaches, so
 * a seat's coach key can be turned back into the coach's name.
 */
class SeatMap(val seats: List<SeatMapSeat>) {

    class SeatMapCoach(val key: String, val name: String, val svg: String)

    private val shownCoaches = LinkedHashMap<String, SeatMapCoach>()

    val coaches: List<SeatMapCoach> get() = shownCoaches.values.toList()

    /** The coach on the map, or null before updateCoach. */
    var coach: SeatMapCoach? = null
        private set

    fun updateCoach(coach: Coach) {
        val shown = SeatMapCoach(coach.shortDescription, coach.shortDescription, coach.svg)
        shownCoaches[shown.key] = shown
        this.coach = shown
    }
}
