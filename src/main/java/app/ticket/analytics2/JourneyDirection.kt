/*
 * Names the two journey directions, each carrying a one-letter string code.
 */
package app.ticket.analytics2

enum class JourneyDirection(val journeyDirection: String) {
    OUTBOUND("N"),
    INBOUND("Y")
}
