package dorradex

/**
 * A screen that opens the passenger assist sheet (DorraDexFragment); the sheet tells it when the
 * traveller closed the assistance page, and the screen shows when the request was sent.
 */
interface DorraDexView {
    fun onAssistDismissed() {}

    /** The assistance request was sent. */
    fun showSubmitSuccess()
}
