/*
 * Callbacks from fare-selection rows: picking or asking about a fare or a double-single fare, the
 * banner's action, and the more-singles link.
 */
package app.selvodor.list

import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare

interface TicketSelectionListener {

    fun onFareSelected(fare: Fare)
    fun onMoreSinglesClicked()
    fun onFareInfoClicked(fare: Fare)
    fun onBannerActionClicked()
    fun onDoubleSingleFareSelected(doubleSingleFare: DoubleSingleFare)
    fun onDoubleSingleFareInfoClicked(doubleSingleFare: DoubleSingleFare)

}
