package journeyresult

/** Why a smartcard can't take the order's tickets. */
enum class SmartcardErrorCode {
    SMARTCARD_ERROR_GENERAL,
    SMARTCARD_ERROR_NOT_SUPPORTED_BY_RTD,
    SMARTCARD_ERROR_LIMIT,
    SMARTCARD_ERROR_BLOCKED,
    SMARTCARD_ERROR_EXPIRED
}
