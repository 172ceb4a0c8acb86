/*
 * Finds the JourneyType2 whose text equals the receiver, ignoring case, so "openreturn" gives
 * OPEN_RETURN and unmatched text gives null.
 */
package app.ticket.analytics2

fun String.parseJourneyType(): JourneyType2? {
    return JourneyType2.values().firstOrNull { this.equals(it.journeyType, ignoreCase = true) }
}
