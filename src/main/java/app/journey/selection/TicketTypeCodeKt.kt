/*
 * Looks up a type by its code: it returns the first TicketTypeCode whose code equals the receiver
 * exactly, matching case, or null if none matches.
 */
package app.journey.selection

fun String.fromCode(): TicketTypeCode? {
    TicketTypeCode.values().forEach {
        if (it.getCode() == this) {
            return it
        }
    }
    return null
}
