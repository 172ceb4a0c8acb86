package ticketing

/** When a ticket may be used. */
object TicketValidity {

    /** The times of day a day ticket (e.g. a travelcard) is valid. */
    enum class TimeType {
        DAY_ANY_TIME,
        DAY_OFF_PEAK
    }
}
