package dorradex

/**
 * A screen that opens the passenger assist sheet (DorraDexFragment); the sheet tells it when the
 * traveller closed the assistance page, and that the assistance request was sent.
 */
interface DorraDexView {
    fun onAssistDismissed() {}

    /** The assistance request was sent. */
    fun showSubmitSuccess()
}
