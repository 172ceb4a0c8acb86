/*
 * Gives each ticket type a one-letter code string, which getCode returns.
 */
package app.journey.selection

enum class TicketTypeCode(private val value: String) {
    SINGLE("S"),
    RETURN("R"),
    SEASON("N"),
    ROVER("V"),
    GOLD_RECORD_CARD("G");

    fun getCode() = value
}
