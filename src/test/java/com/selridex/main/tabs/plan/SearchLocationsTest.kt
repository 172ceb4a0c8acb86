/*
 * Builds the location search presentation over the real search layout in a bare activity. An
 * object implementing SearchLocationView records searches and returned locations and gives fixed
 * answers everywhere else. Typing is fed straight to onSearchTextChanged. Places fetched from the
 * started backend are handed to showResults inside a PlacesSection, and the list is laid out by
 * hand to read and click its rows. The two recorded lists show which query reached performSearch
 * and which location came back through returnLocation.
 */
package com.selridex.main.tabs.plan

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.NetworkApiClient
import app.base.SearchLocationView
import app.di2.NetworkModule
import app.network.ApiOkHttpClientBuilder
import app.network.AppVersionInterceptor
import app.network.ContentTypeInterceptor
import app.network.DefaultInterceptor
import app.savedplaces.SavedPlaceSearchRequest
import app.searchresults.SearchResultsAdapter
import backend.BackendServer
import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.business.FirstGroupLocationResult
import com.selridex.app.model.search.PlaceDetails
import com.selridex.main.tabs.plan.searchlocations.ui.PlacesSection
import com.selridex.main.tabs.plan.searchlocations.ui.SearchLocationsPresentationImpl
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import store.BusServiceSource

/**
 * The location search: the "from" field searches once three characters are typed, the
 * places the backend finds are listed under their header, and the one tapped goes back to the
 * journey planner.
 */
@RunWith(RobolectricTestRunner::class)
class SearchLocationsTest {

    /**
     * Queries passed to performSearch, in call order.
     */
    private val searched = mutableListOf<String>()
    private val returned = mutableListOf<FirstGroupLocation>()

    /** The search screen as the presentation sees it; the screen itself waits for the app shell. */
    private val screen = object : SearchLocationView {
        // The presentation sees location as off, the device as connected and stations as not
        // grouped. The remaining members do nothing.
        override fun getResultCode() = 3
        override fun setTitle(format: String?) = Unit
        override fun performSearch(query: String) { searched.add(query) }
        override fun returnLocation(data: FirstGroupLocation) { returned.add(data) }
        override fun isLocationEnabled() = false
        override fun onError(throwable: Throwable?) = Unit
        override fun useCurrentLocation() = Unit
        override fun close() = Unit
        override fun isFilterGroupStations() = false
        override fun checkLocationPermission() = Unit
        override fun requestPermissionDelayed() = Unit
        override fun onSearchResults(result: FirstGroupLocationResult?) = Unit
        override fun isConnected() = true
        override fun onPlaceSelected(value: PlaceDetails?) = Unit
        override fun onBackPressed() = Unit
    }

    @Test
    fun typedTextSearchesAndTheTappedPlaceGoesBack() {
        // Built without setup, so no lifecycle runs. The theme is applied before setContentView so
        // the layout inflates under it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        activity.setTheme(R.style.AppTheme_NoActionBar)
        activity.setContentView(R.layout.activity_search_location)
        val adapter = SearchResultsAdapter(BusServiceSource(), activity)
        val presentation = SearchLocationsPresentationImpl(activity, screen, LinearLayoutManager(activity), SavedPlaceSearchRequest(), activity, adapter)
        presentation.showError("start_location")
        presentation.onViewCreated(activity.window.decorView, null)

        // Two characters trigger no search and three do, so only "Man" is recorded.
        presentation.onSearchTextChanged("Ma")
        presentation.onSearchTextChanged("Man")
        assertEquals(listOf("Man"), searched)

        val base = BackendServer.start()
        val http = ApiOkHttpClientBuilder(
            ContentTypeInterceptor(), Interceptor { it.proceed(it.request()) }, DefaultInterceptor(), AppVersionInterceptor("4.49.0")
        ).build()
        val module = NetworkModule()
        // The backend's own search for "Man" supplies the places, so the rows show what the server
        // returns.
        val found = NetworkApiClient(module.createApi(module.createRetrofit(http, base))).searchPlaces("Man").blockingFirst().data!!
        presentation.showResults(listOf(PlacesSection().apply { setLocations(found) }))
        presentation.onResume()

        val list = activity.findViewById<RecyclerView>(R.id.locationsRecyclerView)!!
        // Both dimensions are EXACTLY, so the list is laid out at the full 1080 by 1920. Holders
        // then exist for the header at position 0 and the first place at position 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(activity.getString(R.string.location_header),
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.headerTextView)!!.text.toString())
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Manchester Piccadilly", row.findViewById<TextView>(R.id.locationNameTextView)!!.text.toString())

        // Clicking locationLayout inside the row is what must send the place to returnLocation, as
        // the last assertion checks.
        row.findViewById<View>(R.id.locationLayout)!!.performClick()

        assertEquals(listOf("Manchester Piccadilly"), returned.map { it.title })
    }
}
