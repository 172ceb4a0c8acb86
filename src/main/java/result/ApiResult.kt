package result

/** The outcome of reading a smartcard: whether the read worked and what the card told. */
data class ApiResult(
    val isSuccess: Boolean,
    val data: SmartcardData? = null
) {
    /** The card's number, and the error the reader reported for it or the read raised, if any. */
    data class SmartcardData(
        val smartcardNumber: String? = null,
        val errorType: SmartcardErrorType? = null,
        /** What a read that threw raised. */
        val exception: Throwable? = null
    )
}
