/*
 * Smartcard error kinds, each paired with a fixed readable message, for example for a blocked,
 * expired or full card.
 */
package app.tickets.smartcard

enum class SmartcardErrorCode(val message: String) {
    GENERAL(message = "General error"),
    INCORRECT_SMARTCARD(message = "Incorrect smartcard"),
    BLOCKED(message = "Blocked Smartcard"),
    EXPIRED(message = "Expired Smartcard"),
    FULL(message = "Full Smartcard"),
    MOVED_EARLY(message = "Smartcard moved early"),
    LOAD_TICKET_FAILED(message = "loadTicketWallet failed")
}
