/*
 * Bundles a journey search's stations, dates, timing, advance counts, promo code, railcards and
 * passenger counts into one immutable value with generated equality and copy.
 */
package app.ticket.analytics2

import app.analytics.mapping.TravelTimingOption
import garvoria.RailcardData

/**
 * Station, date, time and promo text may be null, but timing options, counts and the railcard list
 * must always be given.
 */
data class AnalyticsJourneyParams(
    val origin: String?,
    val destination: String?,
    val viaCrs: String?,
    val avoidCrs: String?,
    val outboundDate: String?,
    val outboundTime: String?,
    val outboundTiming: TravelTimingOption,
    val returnDate: String?,
    val returnTime: String?,
    val returnTiming: TravelTimingOption,
    val minutesInAdvance: Int,
    val daysInAdvance: Int,
    val promoCode: String?,
    val railcardsApplied: List<RailcardData>,
    val adultPax: Int,
    val childPax: Int
)
