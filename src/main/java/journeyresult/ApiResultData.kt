package journeyresult

/** What a smartcard read found: the card's error, if any, and whether it is an adult card. */
class ApiResultData(val error: SmartcardErrorCode?, val isAdult: Boolean?) {
    /** The delivery screen reads the error under this name. */
    val errorType: SmartcardErrorCode? get() = error
}
