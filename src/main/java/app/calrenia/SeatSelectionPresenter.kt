/*
 * Declares the seat-selection presenter contract, tied to SeatSelectionView through Presenter's
 * type argument.
 */
package app.calrenia

import app.mvp.Presenter

interface SeatSelectionPresenter : Presenter<SeatSelectionView> {
    fun onSeatsLoaded()
    fun onRetry()
    fun validateInput(input: String): Boolean
    fun onError()
    fun onDismiss()
}
