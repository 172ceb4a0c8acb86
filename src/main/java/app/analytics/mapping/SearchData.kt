/*
 * Holds the criteria and outcome of one search, which AnalyticsSearchEvents.trackSearch turns into
 * parameters through toSearchParams before logging a "search" event. Dates and times are plain
 * strings, and how far ahead the search was made is kept both in minutes and in days.
 */
package app.analytics.mapping

import analytics.AnalyticsTracker.JourneyType2
import garvoria.RailcardData

data class SearchData(
    val originCRS: String,
    val destinationCRS: String,
    val originName: String,
    val destinationName: String,
    val outwardDate: String,
    val returnDate: String,
    val searchResult: SearchResult,
    val minutesInAdvance: Int,
    val journeyType: JourneyType2,
    val adultCount: Int,
    val childCount: Int,
    val journeyVia: String,
    val journeyAvoid: String,
    val outboundTime: String,
    val outboundTiming: TravelTimingOption,
    val returnTime: String,
    val returnTiming: TravelTimingOption,
    val daysInAdvance: Int,
    val searchSource: SearchSource2,
    val braroza: List<RailcardData>
)
