/*
 * Loads one car park's details by site id and pushes them to CarParkView as space counts, rates, a
 * summary, the address and the age of the data. setSiteId starts the first request, and refresh
 * reloads only when the last response is over a minute old or no view is attached. attach starts a
 * one-second Timer whose ticks run on the Timer's own thread and re-show the time since the last
 * response. carParkInfo and lastRefreshTime are written on the response path and read on those
 * ticks, so the two threads share them. onDestroy cancels the timer.
 */
package app.carpark

import api.ApiService
import app.carpark.analytics.CarParkInfoAnalytics
import app.logging.Logger as Logger2
import com.selridex.app.model.carparking.CarParkInfo
import com.selridex.app.model.carparking.CarParkInfoResponse
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.failuresToException
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class CarParkPresenter @Inject constructor(
    private val networkManager: ApiService,
    private val carParkInfoAnalytics: CarParkInfoAnalytics
) : CarParkBasePresenter() {
    private val refreshIntervalMs: Int = 60000
    /**
     * Volatile because the Timer thread reads it in onRefreshTick while the response path writes
     * it.
     */
    @Volatile
    private var carParkInfo: CarParkInfo? = null
    private var refreshTimer: Timer? = null
    private var siteId: String = ""
    @Volatile
    private var lastRefreshTime: Long? = null

    fun setSiteId(siteId: String) {
        this.siteId = siteId
        view?.showLoading()
        loadCarPark()
    }

    private fun loadCarPark() {
        // A blank or whitespace-only id, including the empty default before setSiteId, shows an
        // error and sends no request.
        if (siteId.trim().isEmpty()) {
            view?.showError()
        } else {
            // Success goes to onCarParkResponse and failure to onLoadError, and the subscription
            // is kept in disposables.
            this.disposables.add(networkManager.fetchCarParkInfo(siteId).failuresToException().subscribe(
                    {
                        onCarParkResponse(it)
                    }, { onLoadError(it) }))
        }
    }

    private fun onLoadError(it: Throwable) {
        // A UserFriendlyException gets its own messages first, then the same generic error as
        // every other failure.
        if (it is UserFriendlyException) {
            view?.let { view ->
                view.showUserFriendlyErrors(it)
            }
        }

        view?.showError()
    }

    fun openDirections() {
        if (carParkInfo != null) {
            val carParkInfo = carParkInfo
            val url = "https://www.google.com/maps/dir/?api=1&destination=${carParkInfo!!.latitude},${carParkInfo.longitude}"
            val packageName = "com.google.android.apps.maps"
            view?.openExternalMap(packageName, url)
            carParkInfoAnalytics.onMapDirections()
        }
    }

    private fun startRefreshTimer() {
        refreshTimer = Timer().also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    onRefreshTick()
                }
            }, 0, 1000)
        }
    }

    fun attach(view: CarParkView) {
        carParkInfoAnalytics.execute()
        // The timer starts before attachView and its first tick has no delay, so that tick may
        // find no view and do nothing.
        startRefreshTimer()
        super.attachView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshTimer?.cancel()
    }

    private fun onRefreshTick() {
        // A null last refresh counts as zero. Before any response carParkInfo is null, so the tick
        // shows occupancy unavailable.
        val lastRefresh = lastRefreshTime?.let { it } ?: 0L
        val currentTime = Calendar.getInstance().timeInMillis
        updateTimeSinceUpdate(currentTime - lastRefresh)
    }

    private fun onCarParkResponse(it: CarParkInfoResponse) {
        // data must be non-null, or the success callback throws.
        handleCarParkInfo(it.data!!)
    }

    private fun handleCarParkInfo(carParkInfo: CarParkInfo) {
        // Stored first so that hasOccupancy and showFirstRateDescription below read this response.
        this.carParkInfo = carParkInfo
        this.view?.showCarPark(carParkInfo)

        if (carParkInfo.occupied != null && carParkInfo.percentage != null) {
            // Available spaces are capacity minus occupied. For example, capacity 200 and occupied
            // 150 give showSpaces(200, 50).
            this.view?.showSpaces((carParkInfo.capacity), (carParkInfo.capacity - carParkInfo.occupied!!.toInt()))
        } else if (carParkInfo.isComingSoon) {
            this.view?.showComingSoon()
        } else {
            this.view?.showNoOccupancyData()
        }

        if (carParkInfo.rates.isEmpty()) {
            this.view?.showNoRates()
        } else {
            this.view?.showRates(carParkInfo.rates)
        }

        val capacity = carParkInfo.capacity
        val capacityText = capacity.toString()
        val blueBadgeSpaces = carParkInfo.blueBadgeSpaces
        val spaces = blueBadgeSpaces.toString()
        val evBays = carParkInfo.evBays
        this.view?.showSpaceSummary(capacityText, spaces, evBays)
        // Recording the time here makes the shown age start at zero and opens the one-minute
        // refresh window.
        recordRefreshTime()
        updateTimeSinceUpdate(0)

        val address = "${carParkInfo.address1} ${carParkInfo.address2}, ${carParkInfo.city}, ${carParkInfo.postcode}"

        val addressTrimmed = address.trim()
        val location = Pair(carParkInfo.latitude, carParkInfo.longitude)
        this.view?.showAddress(addressTrimmed, location)
        showFirstRateDescription()
    }

    private fun showFirstRateDescription() {
        carParkInfo?.let {
            val carPark = carParkInfo
            if (carPark != null) {
                // Picks the first rate whose description is non-empty. For example, descriptions
                // null, "" and "Max 3h" show "Max 3h". With none, nothing is shown.
                val rate = carPark.rates.firstOrNull { !it.description.isNullOrEmpty() }
                rate?.description?.let { view?.showRateDescription(it) }
            }
        }
    }

    private fun recordRefreshTime() {
        this.lastRefreshTime = Calendar.getInstance().timeInMillis
    }

    fun refresh() {
        val currentTime = Calendar.getInstance().timeInMillis
        // true means a reload ran or the wait was shown. false, which includes a null
        // lastRefreshTime, falls through to a reload.
        val wasRefreshDataCalled = lastRefreshTime?.let {
            if (currentTime > it + this.refreshIntervalMs) {
                refreshData()
                Logger2.log("Refresh Starting")
                return@let true
            } else {
                // For example, a last refresh at 100000 and now at 130000 gives 160000 minus
                // 130000, which is 30000 ms and is logged as 30 seconds.
                val refreshDataInSeconds = ((it + this.refreshIntervalMs) - (currentTime)).div(1000)
                Logger2.log("Attempted to refresh, wait $refreshDataInSeconds more second(s).")
                // Without an attached view the refresh goes ahead below
                return@let this.view?.showRefreshWait() != null
            }
        } ?: false
        if (!wasRefreshDataCalled) {
            refreshData()
            Logger2.log("Refresh Starting, no previous request attempted to compare against")
        }
    }

    private fun refreshData() {
        loadCarPark()
        carParkInfoAnalytics.onInfoRefresh()
    }

    private fun updateTimeSinceUpdate(timeSinceUpdateMs: Long) {
        if (hasOccupancy()) {
            view?.showLastUpdated(timeSinceUpdateMs)
        } else {
            view?.showOccupancyUnavailable()
        }
    }

    private fun hasOccupancy() = (carParkInfo != null && carParkInfo?.occupied != null && carParkInfo?.percentage != null)
}
