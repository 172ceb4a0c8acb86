/*
 * Declares what a fare selection screen must do: show single, return and double-single fares and
 * details, clear them, show loading, progress, empty and class states, and retry.
 */
package app.brirofen

import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare

interface FareSelectionView {
    fun showSingleFare(singleFare: Fare)

    fun showReturnFare(returnFare: Fare)

    fun clearFares()

    fun showDoubleSingleFare(doubleSingleFare: DoubleSingleFare)

    fun showDoubleSingleFareDetails(doubleSingleFare: DoubleSingleFare)

    fun setLoading(isLoading: Boolean)

    fun hideProgress()

    fun showFirstClass()

    fun onRetry()

    fun showEmptyState()

    fun showStandardPremium()
}
