package result

/** What went wrong reading a smartcard, as the card reader reports it. */
enum class SmartcardErrorType {
    SMARTCARD_ERROR_GENERAL,
    SMARTCARD_ERROR_NOT_SUPPORTED_BY_RTD,
    SMARTCARD_ERROR_LIMIT,
    SMARTCARD_ERROR_BLOCKED,
    SMARTCARD_ERROR_EXPIRED
}
