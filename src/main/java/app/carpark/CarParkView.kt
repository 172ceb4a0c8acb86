/*
 * Screen contract the car park presenter drives: loading and error states, the car park with its
 * space counts, rates, summary and address, the age of its data, a refresh-wait notice, and
 * opening an external map app by package and URL.
 */
package app.carpark

import app.mvp.ErrorDisplay
import com.selridex.app.model.carparking.CarParkInfo
import com.selridex.app.model.carparking.CarParkRate

interface CarParkView : ErrorDisplay {
    fun showSpaces(totalSpaces: Int, availableSpaces: Int)

    fun showLoading()

    fun showAddress(address: String, location: Pair<Double?, Double?>)

    fun showComingSoon()

    fun showSpaceSummary(capacity: String, blueBadgeSpaces: String, evSpaces: Int)

    fun showError()

    fun showRates(rates: List<CarParkRate>)

    fun showCarPark(carParkInfo: CarParkInfo)

    fun showRateDescription(rateDescription: String)

    fun showLastUpdated(timeSinceUpdateMs: Long)

    fun showOccupancyUnavailable()

    fun showRefreshWait()

    fun openExternalMap(packageName: String, url: String)

    fun showNoRates()

    fun showNoOccupancyData()
}
