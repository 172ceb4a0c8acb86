/*
 * Turns seat reservation screen moments into "seat_reservation" events sent through an injected
 * tracker. Each method builds exactly one event with a screen_name, an action, the feature and the
 * booking reference, and sends null inputs as empty strings. saveSelectionSuccess does extra work:
 * it splits the seat numbers into coach and seat, and sorts the seat feature codes into four
 * grouped, delimited strings before sending. The methods share no state, so they can be called in
 * any order.
 */
package seat.analytics

import app.analytics3.AnalyticsEvent
import seat.SeatFeature
import app.analytics.Tracker2 as AnalyticsTracker
import javax.inject.Inject

/**
 * Holds no state besides the injected tracker, so calls need no setup and may come in any order.
 */
class SeatReservationAnalyticsTracker @Inject constructor(private val mAnalytics: AnalyticsTracker) :
    SeatReservationAnalytics {

    override fun saveSelectionSuccess(
        bookingReference: String?,
        feature: String?,
        seatFeatures: ArrayList<String>?,
        seatNumbers: String?
    ) {
        // All six values start empty and are sent even when nothing fills them, so this event
        // always carries the same set of parameter keys.
        var windowOrAisle = ""
        var seatDirection = ""
        var seatType = ""
        var otherSeatFeatures = ""
        var seatCoach = ""
        var seatPosition = ""

        // Seat numbers come as "coach~seat"
        seatNumbers?.split("~")?.let { seat ->
            when (seat.size) {
                // Exactly two parts, e.g. "C~12", give coach "C" and seat "12". removeSuffix drops
                // one trailing "|" from each part, so "C|~12|" gives the same result. Any other
                // count, such as "C" alone or "A~B~C", keeps only the first part as coach and
                // leaves seat empty. A null seatNumbers leaves both empty.
                2 -> {
                    seatCoach = seat.first().removeSuffix("|")
                    seatPosition = seat.last().removeSuffix("|")
                }
                else -> seatCoach = seat.first().removeSuffix("|")
            }
        }

        // Each known code appends its analyticsName to one group. Window-or-aisle, direction and
        // seat-type entries end with "|", and other features end with ";". Codes matching no
        // branch are skipped, and a repeated code is appended again. E.g. the AISLE, TABLE,
        // NEAR_TOILET and POWER_SOCKET codes give windowOrAisle "<AISLE>|", seatType "<TABLE>|"
        // and otherSeatFeatures "<NEAR_TOILET>;<POWER_SOCKET>;".
        seatFeatures?.forEach {
            when (it) {
                SeatFeature.AISLE.code -> windowOrAisle += "${SeatFeature.AISLE.analyticsName}|"
                SeatFeature.WINDOW.code -> windowOrAisle += "${SeatFeature.WINDOW.analyticsName}|"
                SeatFeature.BACKWARD.code -> seatDirection += "${SeatFeature.BACKWARD.analyticsName}|"
                SeatFeature.BACK.code -> seatDirection += "${SeatFeature.BACK.analyticsName}|"
                SeatFeature.FORWARD.code -> seatDirection += "${SeatFeature.FORWARD.analyticsName}|"
                SeatFeature.FACE.code -> seatDirection += "${SeatFeature.FACE.analyticsName}|"
                SeatFeature.NEAR_TOILET.code -> otherSeatFeatures += "${SeatFeature.NEAR_TOILET.analyticsName};"
                SeatFeature.QUIET_COACH.code -> otherSeatFeatures += "${SeatFeature.QUIET_COACH.analyticsName};"
                SeatFeature.NEAR_LUGGAGE.code -> otherSeatFeatures += "${SeatFeature.NEAR_LUGGAGE.analyticsName};"
                SeatFeature.POWER_SOCKET.code -> otherSeatFeatures += "${SeatFeature.POWER_SOCKET.analyticsName};"
                SeatFeature.TABLE.code -> seatType += "${SeatFeature.TABLE.analyticsName}|"
                SeatFeature.AIRLINE.code -> otherSeatFeatures += "${SeatFeature.AIRLINE.analyticsName};"
                SeatFeature.PRIORITY_SEAT.code -> otherSeatFeatures += "${SeatFeature.PRIORITY_SEAT.analyticsName};"
                SeatFeature.RESTRICTED_VIEW.code -> otherSeatFeatures += "${SeatFeature.RESTRICTED_VIEW.analyticsName};"
                SeatFeature.FREE_WIFI.code -> otherSeatFeatures += "${SeatFeature.FREE_WIFI.analyticsName};"
            }
        }

        // Strips only the final separator left by the loop, so the example above ends as
        // "<NEAR_TOILET>;<POWER_SOCKET>", and an empty group stays empty.
        otherSeatFeatures = otherSeatFeatures.removeSuffix(";")
        seatDirection = seatDirection.removeSuffix("|")
        windowOrAisle = windowOrAisle.removeSuffix("|")
        seatType = seatType.removeSuffix("|")

        // The null feature and booking reference fall back to empty strings here, the same way
        // every other method in this class handles them.
        mAnalytics.trackEvent(
            AnalyticsEvent.builder()
                .eventName("seat_reservation")
                .param("screen_name", "seat reservation")
                .param("action", "save_selection_success")
                .param("feature", feature ?: "")
                .param("booking_reference", bookingReference ?: "")
                .param("coach", seatCoach)
                .param("seat", seatPosition)
                .param("seat_direction", seatDirection)
                .param("window_or_aisle", windowOrAisle)
                .param("seat_type", seatType)
                .param("other_seat_features", otherSeatFeatures)
                .build()
        )
    }

    override fun cancelSelection(bookingReference: String?, feature: String?) {
        mAnalytics.trackEvent(
            AnalyticsEvent.builder()
                .eventName("seat_reservation")
                .param("screen_name", "seat reservation")
                .param("action", "cancel")
                .param("feature", feature ?: "")
                .param("booking_reference", bookingReference ?: "")
                .build()
        )
    }

    override fun cancelOnboarding(bookingReference: String?, feature: String?) {
        // Differs from cancelSelection only in screen_name, which tells a cancel on the onboarding
        // screen apart from one on the main seat reservation screen.
        mAnalytics.trackEvent(
            AnalyticsEvent.builder()
                .eventName("seat_reservation")
                .param("screen_name", "seat reservation - onboarding")
                .param("action", "cancel")
                .param("feature", feature ?: "")
                .param("booking_reference", bookingReference ?: "")
                .build()
        )
    }

    override fun onboardingViewed(bookingReference: String?, feature: String?) {
        mAnalytics.trackEvent(
            AnalyticsEvent.builder()
                .eventName("seat_reservation")
                .param("screen_name", "seat reservation - onboarding")
                .param("action", "viewed")
                .param("feature", feature ?: "")
                .param("booking_reference", bookingReference ?: "")
                .build()
        )
    }

    override fun saveSelectionAttempted(bookingReference: String?, feature: String?) {
        mAnalytics.trackEvent(
            AnalyticsEvent.builder()
                .eventName("seat_reservation")
                .param("screen_name", "seat reservation")
                .param("action", "save_selection_attempted")
                .param("feature", feature ?: "")
                .param("booking_reference", bookingReference ?: "")
                .build()
        )
    }

    override fun openSeatReservation(bookingReference: String?, feature: String?) {
        mAnalytics.trackEvent(
            AnalyticsEvent.builder()
                .eventName("seat_reservation")
                .param("screen_name", "seat reservation")
                .param("action", "open")
                .param("feature", feature ?: "")
                .param("booking_reference", bookingReference ?: "")
                .build()
        )
    }

    override fun saveSelectionFailed(message: String?, bookingReference: String?, feature: String?) {
        mAnalytics.trackEvent(
            AnalyticsEvent.builder()
                .eventName("seat_reservation")
                .param("screen_name", "seat reservation")
                .param("message", (message ?: "").take(MAX_SEATS))
                .param("action", "save_selection_failed")
                .param("feature", feature ?: "")
                .param("booking_reference", bookingReference ?: "")
                .build()
        )
    }

    /**
     * Does nothing and is not part of SeatReservationAnalytics.
     */
    fun onDispose() {}

    companion object {
        private const val MAX_SEATS = 100
    }
}
