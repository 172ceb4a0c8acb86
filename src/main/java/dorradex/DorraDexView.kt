package dorradex

/**
 * A screen that opens the passenger assist sheet (DorraDexFragment); the sheet tells it when the
 * traveller closed the assistance page, and that the assistance request was sent.
 */
interface DorraDexView {
    /** The sheet closes on the assistance page's confirmation: the request was sent. */
    fun onAssistDismissed() = showSubmitSuccess()

    /** The assistance request was sent. */
    fun showSubmitSuccess()
}
