/*
 * Timing choices, each carrying the text sent as its analytics value.
 */
package app.analytics.mapping

enum class TravelTimingOption(val firebaseValue: String) {
    DEPART_AFTER("Depart After"),
    ARRIVE_BY("Arrive By"),
    NONE("")
}
