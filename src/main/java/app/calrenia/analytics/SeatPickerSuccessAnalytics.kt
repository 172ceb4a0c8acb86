/*
 * Carries the journey and passenger details that trackSaveSuccess puts on the save-success event.
 * That method takes its seat and feature fields from the changed seats and reads originalCoach,
 * originalSeat and the journey fields from here. Strings default to empty, counts default to 0 and
 * lists default to null.
 */
package app.calrenia.analytics

import garvoria.RailcardData

/**
 * A null additionalInformation or railcardCode list is sent as an empty string, and null counts
 * are sent as 0.
 */
data class SeatPickerSuccessAnalytics(
    val coach: String = "",
    val seat: String = "",
    val seatDirection: String = "",
    val windowOrAisle: String = "",
    val seatType: String = "",
    val otherSeatFeatures: String = "",
    val departureDate: String = "",
    val returnDate: String? = "",
    val journeyDuration: String? = "",
    val origin: String? = "",
    val destination: String? = "",
    val ticketClass: String? = "",
    val ticketType: String? = "",
    val ticketRouteCode: String? = "",
    val ticketTypeCode: String? = "",
    val journeyType: String? = "",
    val singleOrReturn: String? = "",
    val numberOfChanges: String? = "",
    val additionalInformation: List<String>? = null,
    val daysInAdvance: Int? = 0,
    val railcardCode: List<RailcardData>? = null,
    val railcardUsed: String? = "",
    val adultPax: Int? = 0,
    val childPax: Int? = 0,
    val totalPax: Int? = 0,
    val originalCoach: String = "",
    val originalSeat: String = "",
    val price: String? = "",
)
