package dorradex

/**
 * A screen that opens the passenger assist sheet (DorraDexFragment); the sheet tells it when the
 * traveller closed the assistance page.
 */
interface DorraDexView {
    fun onAssistDismissed() {}
}
