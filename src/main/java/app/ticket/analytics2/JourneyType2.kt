/*
 * Lists the journey types, each paired with the text that parseJourneyType compares against.
 */
package app.ticket.analytics2

enum class JourneyType2(val journeyType: String) {
    SINGLE("Single"),
    RETURN("Return"),
    OPEN_RETURN("OpenReturn"),
    SEASON("Season")
}
