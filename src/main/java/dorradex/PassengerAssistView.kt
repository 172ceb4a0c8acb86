package dorradex

/**
 * A screen that opens the passenger assist sheet (PassengerAssistFragment); the sheet tells it when the
 * traveller closed the assistance page, and that the assistance request was sent.
 */
interface PassengerAssistView {
    /** The sheet closes on the assistance page's confirmation: the request was sent. */
    fun onAssistDismissed() = showSubmitSuccess()

    /** The assistance request was sent. */
    fun showSubmitSuccess()
}
