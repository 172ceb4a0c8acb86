/*
 * Callbacks for retrying after a failure and for closing the screen.
 */
package app.selvodor

interface TicketSelectionListener {
    fun onRetry()
    fun onClose()
}
