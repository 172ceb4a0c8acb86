/*
 * Sends seat-picker analytics events through the injected Tracker2, building each one with
 * AnalyticsEvent.builder under the action "seat_picker" plus a screen name and an action
 * parameter. Every method except trackCovidNotificationViewed also puts the feature and booking
 * reference. trackSaveSuccess is the one method with real logic: it walks the changed seats to
 * build pipe-separated coach, seat and feature strings, then adds the journey fields from
 * SeatPickerSuccessAnalytics. No state is kept between calls, and each call builds and sends
 * exactly one event.
 */
package app.calrenia.analytics

import app.analytics.Tracker2
import javax.inject.Inject
import app.analytics3.AnalyticsEvent
import seat.SeatFeature
import app.seatselection.SeatListItem

class SeatPickerAnalytics @Inject constructor(private val analytics: Tracker2) : SeatPickerAnalyticsTracker {

    /**
     * A null booking reference or feature is put as an empty string through orEmpty, so both keys
     * are set on every event of this shape.
     */
    override fun trackSaveAttempted(bookingReference: String?, feature: String?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction("seat_picker")
                .putParam("screen_name", "seat picker - change seat")
                .putParam("action", "save_selection_attempted")
                .putParam("feature", feature.orEmpty())
                .putParam("booking_reference", bookingReference.orEmpty())
                .build()
        )
    }

    override fun trackOpened(bookingReference: String?, feature: String?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction("seat_picker")
                .putParam("screen_name", "seat picker - change seat")
                .putParam("action", "open")
                .putParam("feature", feature.orEmpty())
                .putParam("booking_reference", bookingReference.orEmpty())
                .build()
        )
    }

    override fun trackClosed(bookingReference: String?, feature: String?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction("seat_picker")
                .putParam("screen_name", "seat picker - change seat")
                .putParam("action", "closed")
                .putParam("feature", feature.orEmpty())
                .putParam("booking_reference", bookingReference.orEmpty())
                .build()
        )
    }

    /**
     * Seat fields come only from changedSeat, and journey fields come only from data. A null data
     * gives empty strings for the text fields and 0 for the counts.
     */
    override fun trackSaveSuccess(
        bookingReference: String?,
        feature: String?,
        data: SeatPickerSuccessAnalytics?,
        changedSeat: List<SeatListItem.SeatItem>
    ) {
        var coach = ""
        // The insertion-ordered set means each distinct row is appended to coach once, in
        // first-seen order. For example, rows A, A, B give "A|B|", which is sent as "A|B".
        val coaches = LinkedHashSet<String>()
        var seat = ""
        var seatDirection = ""
        var windowOrAisle = ""
        var seatType = ""
        var otherSeatFeatures = ""
        for (sf in changedSeat) {
            if ((sf.row != null) && (coaches.add(sf.row!!)))
                coach = coach + sf.row + "|"
            // Every seat appends its row followed by its column, so row C and column 12 add
            // "C12|".
            seat = seat + sf.row + sf.column + "|"
            // features of this seat that fit no other group, separated by ";"
            var seatOtherFeatures = ""
            // Each parsed value goes into exactly one group by equality with a SeatFeature
            // constant. Aisle, window, direction and table values pile up across all seats, while
            // unmatched values stay per seat.
            SeatFeature.parse(sf.details?.dataSeatProperties.orEmpty()).map {
                val value = it.second
                when {
                    value == SeatFeature.AISLE.value ->
                        windowOrAisle += "$value|"
                    value == SeatFeature.WINDOW.value ->
                        windowOrAisle += "$value|"
                    value == SeatFeature.BACKWARD.value ->
                        seatDirection += "$value|"
                    value == SeatFeature.BACK.value ->
                        seatDirection += "$value|"
                    value == SeatFeature.FORWARD.value ->
                        seatDirection += "$value|"
                    value == SeatFeature.FACE.value ->
                        seatDirection += "$value|"
                    value == SeatFeature.TABLE.value ->
                        seatType += "$value|"
                    else ->
                        seatOtherFeatures += "$value;"
                }
                // The list that map returns is thrown away; the lambda runs only for its appends.
                Unit
            }
            // Each seat adds one "|"-delimited slot even when it has no other features, which
            // keeps the slots aligned with the seats. For example, seat 1 with unmatched X and Y
            // and seat 2 with none gives "X;Y||", which is sent as "X;Y|".
            otherSeatFeatures = otherSeatFeatures + seatOtherFeatures.removeSuffix(";") + "|"
        }


        // Each removeSuffix drops only one trailing "|". The additional information is joined with
        // "|", and the railcard codes are mapped through describe() and joined with "-" under the
        // key garvoria_code. Nullable integers fall back to 0.
        val event: AnalyticsEvent.EventBuilder = AnalyticsEvent.builder()
            .setAction("seat_picker")
            .putParam("screen_name", "seat picker - change seat")
            .putParam("action", "save_selection_success")
            .putParam("feature", feature.orEmpty())
            .putParam("booking_reference", bookingReference.orEmpty())
            .putParam("coach", coach.removeSuffix("|"))
            .putParam("seat", seat.removeSuffix("|"))
            .putParam("seat_direction", seatDirection.removeSuffix("|") ?: "")
            .putParam("window_or_aisle", windowOrAisle.removeSuffix("|") ?: "")
            .putParam("seat_type", seatType.removeSuffix("|") ?: "")
            .putParam("other_seat_features", otherSeatFeatures.removeSuffix("|") ?: "")
            .putParam("departure_date", data?.departureDate.orEmpty())
            .putParam("return_date", data?.returnDate.orEmpty())
            .putParam("journey_duration", data?.journeyDuration.orEmpty())
            .putParam("origin", data?.origin.orEmpty())
            .putParam("destination", data?.destination.orEmpty())
            .putParam("ticket_class", data?.ticketClass.orEmpty())
            .putParam("ticket_type", data?.ticketType.orEmpty())
            .putParam("ticket_route_code", data?.ticketRouteCode.orEmpty())
            .putParam("ticket_type_code", data?.ticketTypeCode.orEmpty())
            .putParam("journey_type", data?.journeyType.orEmpty())
            .putParam("single_or_return", data?.singleOrReturn.orEmpty())
            .putParam("number_of_changes", data?.numberOfChanges.orEmpty())
            .putParam("additional_information", data?.additionalInformation?.joinToString("|").orEmpty())
            .putIntParam("days_in_advance", data?.daysInAdvance ?: 0)
            .putParam("garvoria_code", data?.railcardCode?.joinToString("-", transform = { it.describe() }).orEmpty())
            .putParam("garvoria_used", data?.railcardUsed.orEmpty())
            .putIntParam("adult_pax", data?.adultPax ?: 0)
            .putIntParam("child_pax", data?.childPax ?: 0)
            .putIntParam("total_pax", data?.totalPax ?: 0)
            .putParam("original_coach", data?.originalCoach.orEmpty())
            .putParam("original_seat", data?.originalSeat.orEmpty())
            .putParam("price", data?.price.orEmpty())
        // The event is sent only after every seat has been folded into the strings above.
        analytics.trackEvent(event.build())

    }

    /**
     * Only the first 100 characters of seatFeatures are put into the action text. A null
     * seatFeatures renders as the text null inside the action.
     */
    override fun trackSeatFeatures(seatFeatures: String?, bookingReference: String?, feature: String?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction("seat_picker")
                .putParam("screen_name", "seat picker - change seat")
                .putParam("action", "seat features - ${seatFeatures?.let { it.take(100) }}")
                .putParam("feature", feature.orEmpty())
                .putParam("booking_reference", bookingReference.orEmpty())
                .build()
        )
    }

    /**
     * This event uses a different screen name and carries no feature or booking reference.
     */
    override fun trackCovidNotificationViewed() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction("seat_picker")
                .putParam("screen_name", "covid 19 notification")
                .putParam("action", "viewed")
                .build()
        )
    }

    override fun trackAssistedTravel(bookingReference: String?, feature: String?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction("seat_picker")
                .putParam("screen_name", "seat picker - change seat")
                .putParam("action", "assisted travel")
                .putParam("feature", feature.orEmpty())
                .putParam("booking_reference", bookingReference.orEmpty())
                .build()
        )
    }

    /**
     * The message is sent as an empty string when null and is cut to its first 100 characters.
     */
    override fun trackSaveFailed(message: String?, bookingReference: String?, feature: String?) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setAction("seat_picker")
                .putParam("screen_name", "seat picker - change seat")
                .putParam("action", "save_selection_failed")
                .putParam("message", message.orEmpty().take(100))
                .putParam("feature", feature.orEmpty())
                .putParam("booking_reference", bookingReference.orEmpty())
                .build()
        )
    }

    companion object {
        const val DEFAULT_LIMIT = 8
    }
}
