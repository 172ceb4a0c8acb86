/*
 * Runs ChangeJourneyPresenter and CarParkPresenter against BackendServer through a
 * NetworkApiClient built with the app's NetworkModule. Each screen records what the presenter asks
 * it to show: a string in states for each state change, and fields for the data passed in. Both
 * analytics objects write to one events list, so its order records the whole journey across
 * presenters. Search runs on trampoline schedulers, and CarParkPresenter gets no scheduler. The
 * tests read results straight after each call, so they expect both to deliver synchronously.
 */
package app.carpark

import api.NetworkApiClient
import app.carpark.analytics.CarParkInfoAnalytics
import app.carpark.analytics.CarParkSearchAnalytics
import app.di2.NetworkModule
import app.scheduling.SchedulerProvider
import backend.BackendServer
import carparksearch.ChangeJourneyContract
import carparksearch.ChangeJourneyPresenter
import com.selridex.app.model.carparking.CarParkInfo
import com.selridex.app.model.carparking.CarParkRate
import com.selridex.app.model.carparking.CarParkSearchResult
import com.selridex.net.models.UserFriendlyException
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/**
 * Car parking from the More menu: the search presenter and the car park presenter on the
 * app's NetworkApiClient against the replacement backend.
 */
class CarParkPresenterTest {

    companion object {
        private lateinit var api: NetworkApiClient

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val module = NetworkModule()
            // A plain OkHttpClient adds no app interceptors. createRetrofit points it at the
            // backend URL, and createApi builds the service that NetworkApiClient wraps.
            api = NetworkApiClient(module.createApi(module.createRetrofit(OkHttpClient(), BackendServer.start())))
        }
    }

    private val immediate = object : SchedulerProvider {
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun ui() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
    }

    /**
     * Shared by search and info analytics, so one list shows their combined order.
     */
    private val events = mutableListOf<String>()

    private val searchAnalytics = object : CarParkSearchAnalytics {
        override fun execute() { events += "search screen" }
        override fun onSearchSuccess() { events += "search success" }
        override fun onSearchFailure() { events += "search failure" }
    }

    private val infoAnalytics = object : CarParkInfoAnalytics {
        override fun execute() { events += "info screen" }
        override fun onMapDirections() { events += "directions" }
        override fun onInfoRefresh() { events += "refresh" }
    }

    private class SearchScreen : ChangeJourneyContract {
        val states = mutableListOf<String>()
        var carParks: List<CarParkSearchResult> = emptyList()
        var opened: Pair<Int, String>? = null
        override fun showSearchPrompt() { states += "prompt" }
        override fun showEmpty() { states += "empty" }
        override fun showLoading() { states += "loading" }
        override fun showNoLocationFound() { states += "none found" }
        /**
         * Keeps the latest result list so the test can pick the site to open.
         */
        override fun showCarParks(carParks: MutableList<CarParkSearchResult>) { states += "results"; this.carParks = carParks }
        override fun hideKeyboard() = Unit
        override fun onCarParkSelected(id: Int, carParkName: String) { opened = id to carParkName }
        override fun showUserFriendlyErrors(error: UserFriendlyException, title: String?, message: String?, onPrimary: (() -> Unit)?, onSecondary: (() -> Unit)?) = Unit
    }

    private class InfoScreen : CarParkView {
        val states = mutableListOf<String>()
        var carPark: CarParkInfo? = null
        var spaces: Pair<Int, Int>? = null
        var summary: Triple<String, String, Int>? = null
        var rates: List<CarParkRate> = emptyList()
        var address = ""
        var map: String? = null
        /**
         * Stored as total spaces first, then available spaces.
         */
        override fun showSpaces(totalSpaces: Int, availableSpaces: Int) { spaces = totalSpaces to availableSpaces }
        override fun showLoading() { states += "loading" }
        override fun showAddress(address: String, location: Pair<Double?, Double?>) { this.address = address }
        override fun showComingSoon() { states += "coming soon" }
        override fun showSpaceSummary(capacity: String, blueBadgeSpaces: String, evSpaces: Int) { summary = Triple(capacity, blueBadgeSpaces, evSpaces) }
        override fun showError() { states += "error" }
        override fun showRates(rates: List<CarParkRate>) { this.rates = rates }
        override fun showCarPark(carParkInfo: CarParkInfo) { carPark = carParkInfo }
        override fun showRateDescription(rateDescription: String) { states += "rate description" }
        override fun showLastUpdated(timeSinceUpdateMs: Long) = Unit
        override fun showOccupancyUnavailable() = Unit
        override fun showRefreshWait() { states += "wait" }
        override fun openExternalMap(packageName: String, url: String) { map = url }
        override fun showNoRates() { states += "no rates" }
        override fun showNoOccupancyData() { states += "no occupancy" }
        override fun showUserFriendlyErrors(error: UserFriendlyException, title: String?, message: String?, onPrimary: (() -> Unit)?, onSecondary: (() -> Unit)?) = Unit
    }

    @Test
    fun searchFindsTheStationsCarParkAndItsInfoShowsSpacesRatesAndAddress() {
        val search = SearchScreen()
        val searchPresenter = ChangeJourneyPresenter(api, searchAnalytics, immediate)
        searchPresenter.attachView(search)
        // The states prompt, loading and results are expected across attachView and this one
        // query.
        searchPresenter.onSearchQueryChanged("Euston")
        val found = search.carParks.single()
        searchPresenter.selectCarPark(found.siteId, found.carParkName)

        assertEquals(listOf("prompt", "loading", "results"), search.states)
        assertEquals(1001 to "London Euston Car Park", search.opened)

        val info = InfoScreen()
        val presenter = CarParkPresenter(api, infoAnalytics)
        presenter.attach(info)
        // setSiteId takes a string, so the Int id from the search is formatted into one.
        presenter.setSiteId("${search.opened!!.first}")
        presenter.openDirections()
        presenter.onDestroy()

        val carPark = info.carPark!!
        assertEquals(180, info.spaces!!.first)
        // Available spaces are total minus occupied: 180 minus the car park's occupied count.
        assertEquals(180 - carPark.occupied!!, info.spaces!!.second)
        // Capacity and blue-badge spaces arrive as strings, and EV spaces as an Int.
        assertEquals(Triple("180", "12", 6), info.summary)
        assertEquals(listOf("Daily", "Weekly"), info.rates.map { it.name })
        assertTrue(info.address, info.address.startsWith("Melton Street") && info.address.endsWith("London, NW1 2DU"))
        assertTrue(info.states.contains("rate description"))
        // The directions URL ends with the car park's own latitude and longitude.
        assertTrue(info.map!!.endsWith("destination=${carPark.latitude},${carPark.longitude}"))
        // Search analytics come first, then info analytics, in call order.
        assertEquals(listOf("search screen", "search success", "info screen", "directions"), events)
    }

    @Test
    fun carParkWithoutLiveCountsIsComingSoonAndUnknownPlacesFindNothing() {
        val info = InfoScreen()
        val presenter = CarParkPresenter(api, infoAnalytics)
        presenter.attach(info)
        // Ids are given in turn: 1005 has no live counts, 9999 is unknown to the backend, and the
        // third is blank.
        presenter.setSiteId("1005")
        presenter.setSiteId("9999")
        presenter.setSiteId(" ")
        presenter.onDestroy()

        // The expected trace is: 1005 gives loading, coming soon and rate description; 9999 gives
        // loading and error; the blank id gives loading and error.
        assertEquals(listOf("loading", "coming soon", "rate description", "loading", "error", "loading", "error"), info.states)
        // No call passed live counts, so showSpaces never ran.
        assertEquals(null, info.spaces)

        val search = SearchScreen()
        val searchPresenter = ChangeJourneyPresenter(api, searchAnalytics, immediate)
        searchPresenter.attachView(search)
        searchPresenter.onSearchQueryChanged("Atlantis")
        // A blank query shows empty without loading, while "Atlantis" loads and finds nothing.
        searchPresenter.onSearchQueryChanged("  ")

        assertEquals(listOf("prompt", "loading", "none found", "empty"), search.states)
        assertTrue(events.contains("search failure"))
    }
}
