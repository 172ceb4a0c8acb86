package carparksearch

import app.mvp.ErrorDisplay
import com.selridex.app.model.carparking.CarParkSearchResult

/**
 * The car park search screen: a prompt, an empty state, loading, the results or "no car park
 * found", and the chosen car park handed on to the host.
 */
interface ChangeJourneyContract : ErrorDisplay {
    fun showSearchPrompt()

    fun showEmpty()

    fun showLoading()

    fun showNoLocationFound()

    fun showCarParks(carParks: MutableList<CarParkSearchResult>)

    fun hideKeyboard()

    fun onCarParkSelected(id: Int, carParkName: String)
}
