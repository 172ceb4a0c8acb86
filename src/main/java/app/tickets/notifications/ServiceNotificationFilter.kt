/*
 * Chooses which service notifications to show for a journey search and for single train services.
 * The constructor removes duplicates, sorts the input once, and takes a search date from the
 * journey's outward time, falling back to now. Both public lists are then built eagerly, so they
 * stay fixed for the filter's lifetime. Every path shares the departure-date and station checks.
 * Only the per-service path also tests arrival and departure time windows against that service's
 * own times.
 */
package app.tickets.notifications

import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import date.DateFormatter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class ServiceNotificationFilter(serviceNotifications: List<ServiceNotification>?,
                                private val journeyParams: JourneyParams?) {

    private val notifications: List<ServiceNotification> = sortByPriority(serviceNotifications)
    /**
     * If the outward time is missing or can't be parsed, the current time is used. This property
     * must stay above the two list properties, because Kotlin runs property initialisers from top
     * to bottom.
     */
    private val searchDate: LocalDateTime =
            DateFormatter.parseLocalDateTime(formatOutwardTime(journeyParams?.outwardTime)) ?: DateFormatter.now()
    /**
     * Only a complete range counts, meaning both ends of an arrival-time, arrival-date or
     * departure-time window. A lone bound, or any departure-date window, does not make a
     * notification timed.
     */
    private fun hasTimeFilter(notification: ServiceNotification) =
            (notification.arrivalTimeFrom.isPresent() && notification.arrivalTimeTo.isPresent())
                    || (notification.arrivalDateFrom.isPresent() && notification.arrivalDateTo.isPresent())
                    || (notification.departureTimeFrom.isPresent() && notification.departureTimeTo.isPresent())

    /**
     * Empty codes are ignored. A notification with only origin "AAA" matches any journey whose
     * originCrs is "AAA", whatever its destination. When journeyParams is null, any notification
     * naming a station fails, because the code is compared with null.
     */
    private fun matchesStations(notification: ServiceNotification): Boolean {
        val origin = notification.origin
        val destination = notification.destination
        val startStationCRS = journeyParams?.originCrs
        val endStationCRS = journeyParams?.destinationCrs

        return if (origin.isPresent() && destination.isPresent()) {
            origin == startStationCRS && destination == endStationCRS
        } else if (origin.isPresent()) {
            origin == startStationCRS
        } else if (destination.isPresent()) {
            destination == endStationCRS
        } else
            true
    }

    // Orders by numeric orderId, then groups by priority in the priority's natural order
    private fun sortByPriority(notifications: List<ServiceNotification>?): List<ServiceNotification> =
        notifications?.toSet()?.sortedBy { it.orderId?.toIntOrNull() }
            ?.groupBy({ it.priority }, { it })
            ?.toSortedMap()
            ?.values
            ?.flatten()
            ?: emptyList()

    /**
     * Built once at construction from the already sorted notifications.
     */
    val filteredNotifications = buildPrimaryNotifications()

    val filteredNotificationsList = buildSecondaryNotifications()

    /**
     * Unlike the two lists above, this is recomputed on every call.
     */
    fun notificationsForService(service: TicketService): List<ServiceNotification> =
            buildForService(service)

    /**
     * Only HIGH is excluded here, so an untimed VERY_HIGH notification lands in both this list and
     * filteredNotificationsList.
     */
    private fun buildPrimaryNotifications() =
            notifications.asSequence()
                    .filter { notification -> !notification.isHighPriority }
                    .filter { notification -> !hasTimeFilter(notification) }
                    .filter { notification -> notification.matchesDepartureDate }
                    .filter { notification -> matchesStations(notification) }
                    .toList()

    /**
     * Timed notifications are kept here and checked against the service's own arrival and
     * departure. If those times fail to parse, the values are null, and the range checks then
     * accept every notification.
     */
    private fun buildForService(service: TicketService): List<ServiceNotification> {
        val arrivalDateTime = DateFormatter.parseLocalDateTime(formatOutwardTime(service.arrivalTime))
        val arrivalDate = arrivalDateTime.toDate()
        val arrivalTime = arrivalDateTime.toTime()
        val departureTime = DateFormatter.parseLocalDateTime(formatOutwardTime(service.departureTime))?.toLocalTime()

        return notifications.asSequence()
                .filter { notification -> !notification.isHighPriority }
                .filter { notification -> notification.matchesArrivalTime(arrivalTime) }
                .filter { notification -> notification.matchesArrivalDate(arrivalDate) }
                .filter { notification -> notification.matchesDepartureTime(departureTime) }
                .filter { notification -> notification.matchesDepartureDate }
                .filter { notification -> matchesStations(notification) }
                .toList()
    }

    // Very high priority notifications without a time filter, followed by high priority ones
    private fun buildSecondaryNotifications(): List<ServiceNotification> {
        // Sequences are lazy, so nothing is filtered until the concatenation below is turned into
        // a list.
        val veryHigh = notifications.asSequence()
            .filter { notification -> notification.priority == ServiceNotification.Priority.VERY_HIGH }
            .filter { notification -> !hasTimeFilter(notification) }
            .filter { notification -> notification.matchesDepartureDate }
            .filter { notification -> matchesStations(notification) }

        // HIGH notifications are included even when they carry a time window.
        val high = notifications.asSequence()
            .filter { notification -> notification.isHighPriority }
            .filter { notification -> notification.matchesDepartureDate }
            .filter { notification -> matchesStations(notification) }

        // VERY_HIGH entries come first, and each half keeps the sorted order of notifications.
        return (veryHigh + high).toList()
    }

    private fun ServiceNotification.matchesArrivalDate(arrivalDate: LocalDate?) =
            isDateInRange(arrivalDate,
                    arrivalDateFrom.parseDate(),
                    arrivalDateTo.parseDate())

    private fun ServiceNotification.matchesArrivalTime(arrivalTime: LocalTime?) =
            isTimeInRange(arrivalTime,
                    arrivalTimeFrom.parseTime(),
                    arrivalTimeTo.parseTime())

    /**
     * Departure dates are checked against the search date, not a service's departure, and
     * half-open ranges are allowed. With only a from bound, a search one day before it fails.
     */
    private val ServiceNotification.matchesDepartureDate: Boolean
        get() {
            val toDate = departureDateTo.parseDate()
            val fromDate = departureDateFrom.parseDate()
            val searchDate = this@ServiceNotificationFilter.searchDate.toLocalDate()

            return when {
                fromDate != null && toDate != null -> searchDate.isOnOrAfter(fromDate) && searchDate.isOnOrBefore(toDate)
                toDate != null -> searchDate.isOnOrBefore(toDate)
                fromDate != null -> searchDate.isOnOrAfter(fromDate)
                else -> true
            }
        }

    private fun ServiceNotification.matchesDepartureTime(departureTime: LocalTime?) =
            isTimeInRange(departureTime,
                    departureTimeFrom.parseTime(),
                    departureTimeTo.parseTime())

    private fun LocalDateTime?.toDate(): LocalDate? = this?.toLocalDate()

    private fun LocalDateTime?.toTime(): LocalTime? = this?.toLocalTime()

    private fun LocalDate.isOnOrAfter(fromDate: LocalDate): Boolean =
            this == fromDate || this.isAfter(fromDate)

    private fun LocalTime.isOnOrAfter(fromTime: LocalTime): Boolean =
            this == fromTime || this.isAfter(fromTime)

    private fun LocalDate.isOnOrBefore(toDate: LocalDate): Boolean =
            this == toDate || this.isBefore(toDate)

    private fun LocalTime.isOnOrBefore(toTime: LocalTime): Boolean =
            this == toTime || this.isBefore(toTime)

    /**
     * A null date or an empty range matches. When only one bound parses, every non-null date gets
     * false, unlike matchesDepartureDate, which accepts half-open ranges.
     */
    private fun isDateInRange(date: LocalDate?, fromDate: LocalDate?, toDate: LocalDate?): Boolean =
            when {
                fromDate == null && toDate == null -> true
                date == null -> true
                fromDate != null
                        && toDate != null
                        && date.isOnOrAfter(fromDate)
                        && date.isOnOrBefore(toDate)
                -> true
                else -> false
            }

    /**
     * Comparison is linear within one day. For example, from 2300 to 0100 would need a time that
     * is both ≥ 23:00 and ≤ 01:00, so no non-null time matches.
     */
    private fun isTimeInRange(time: LocalTime?, fromTime: LocalTime?, toTime: LocalTime?): Boolean =
            when {
                fromTime == null && toTime == null -> true
                time == null -> true
                fromTime != null
                        && toTime != null
                        && time.isOnOrAfter(fromTime)
                        && time.isOnOrBefore(toTime)
                -> true
                else -> false
            }

    /**
     * Raw service and journey strings are first rewritten into OUTWARD_TIME_FORMAT so that
     * DateFormatter.parseLocalDateTime can read them.
     */
    private fun formatOutwardTime(dateString: String?): String? =
            DateFormatter.formatDate(dateString, DateFormatter.OUTWARD_TIME_FORMAT)

    /**
     * VERY_HIGH does not count here; only HIGH does.
     */
    private val ServiceNotification.isHighPriority: Boolean
        get() = priority == ServiceNotification.Priority.HIGH

    /**
     * Expects eight digits, year then month then day.
     */
    private fun String?.parseDate(): LocalDate? = DateFormatter.parseLocalDate(this, "yyyyMMdd")

    /**
     * Expects four 24-hour digits, so "0930" means 09:30.
     */
    private fun String?.parseTime(): LocalTime? = DateFormatter.parseLocalTime(this, "HHmm")

    /**
     * Null and the empty string both count as absent.
     */
    private fun String?.isPresent(): Boolean = !isNullOrEmpty()

    private companion object
}
