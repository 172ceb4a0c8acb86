/*
 * Declares what a seat-selection screen must be able to show: loading, content, empty, message,
 * error and retry states.
 */
package app.calrenia

import app.mvp.ErrorDisplay

interface SeatSelectionView : ErrorDisplay {
    fun showSeatsLoading()
    fun hideLoading()
    fun showLoading()
    fun showContent()
    fun showEmptyState()
    fun showMessage(message: String)
    fun showError(message: String)
    fun clearSelection()
    fun showRetryDialog(onRetry: () -> Unit)

    /**
     * The defaults make both callbacks no-ops and keep the dialog open when the user touches
     * outside it.
     */
    fun showDialog(
        title: Int,
        message: Int,
        positiveButton: Int,
        okPredicate: () -> Unit = {},
        canceledOnTouchOutside: Boolean = false,
        dismissedPredicate: () -> Unit = {}
    )
}
