/*
 * Drives the dashboard map end to end. Location permission and GPS fixes are faked through
 * Robolectric shadows, MainHostActivity is launched, and the dashboard map's markers are compared
 * with what the backend's nearby-stations endpoint returns for the same coordinates. The device is
 * then moved, and the markers must follow. Finally a marker click opens a live board, whose bound
 * rows are counted against the backend's departures.
 */
package app.dashboard

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.google.android.gms.maps.GoogleMap
import com.google.gson.JsonParser
import com.selridex.app.ui.map.WalkingDistanceMapView
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeFragment
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeViewHolder
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * From the launcher: with location allowed, the Plan tab's dashboard map marks the stations
 * the backend finds near the device, and follows the device when it moves; a station's marker opens
 * its live board.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyStationsMapTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locations = app.getSystemService(LocationManager::class.java)

    /** Drives the board's polling clock. */
    private val clock = TestScheduler()

    @Before
    fun inline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Only computation work goes to the TestScheduler, so the board's polling advances only
        // when idle() triggers the clock; io and main-thread work runs inline.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        BottomBarHostActivity.startTab = -1
    }

    /**
     * Clock first, then the looper: actions the clock releases may post work to the main looper,
     * and the idle that follows runs it.
     */
    private fun idle() {
        clock.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fix(lat: Double, lng: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        this.time = time
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /** The backend's nearby stations for a position, as "name@lat,lng". */
    private fun nearby(lat: Double, lng: Double): List<String> {
        // The base URL from the app.base.url property must end in a slash, because the path is
        // appended directly. For example, 51.5300 and -0.1300 become lat=51.53&lng=-0.13.
        val url = System.getProperty("app.base.url") + "train/station/nearby?lat=$lat&lng=$lng"
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { r ->
            return JsonParser.parseString(r.body!!.string()).asJsonObject.getAsJsonArray("data").map {
                val a = it.asJsonObject.getAsJsonObject("attributes")
                "${a.get("stationName").asString}@${a.get("lat").asDouble},${a.get("lng").asDouble}"
            }
        }
    }

    /**
     * Uses the same title@lat,lng format as nearby(), so the two lists compare as plain strings,
     * order included.
     */
    private fun GoogleMap.marked() = markers.map { "${it.title}@${it.position.latitude},${it.position.longitude}" }

    @Test
    fun theMapMarksTheStationsNearTheDevice() {
        // Permissions are granted and GPS enabled before launch, so the dashboard has a last known
        // position as soon as it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val now = System.currentTimeMillis()
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(51.5300, -0.1300, now))

        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        idle()
        val plan = host.supportFragmentManager.fragments.single { it.isVisible } as PlanScreen
        val dashboard = plan.childFragmentManager.findFragmentById(R.id.tab_container) as DashboardFragment
        val mapView = dashboard.requireView().findViewById<WalkingDistanceMapView>(R.id.map)
        lateinit var map: GoogleMap
        mapView.getMapAsync { map = it }

        dashboard.requireView().findViewById<View>(R.id.mapWindow).tap()
        idle()
        assertNull("opening the map stays on the dashboard", shadowOf(host).nextStartedActivity)

        // The expected stations come from the same backend for the same coordinates, so the test
        // holds for whatever it returns; the non-empty check keeps an empty answer from passing
        // trivially.
        val expected = nearby(51.5300, -0.1300)
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, map.marked())

        shadowOf(locations).simulateLocation(fix(52.4800, -1.9000, now + 60_000))
        idle()
        val moved = nearby(52.4800, -1.9000)
        assertTrue(moved != expected)
        assertEquals(moved, map.marked())

        // Birmingham New Street's marker opens its board in the Plan tab, with the backend's departures.
        map.performMarkerClick(map.markers.single { it.title == "Birmingham New Street" })
        idle()
        // The marker click puts the board into the Plan screen's tab container, and the second
        // idle lets the board's first load arrive.
        val board = plan.childFragmentManager.findFragmentById(R.id.tab_container) as TrainRealTimeFragment
        idle()
        val list = board.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The RecyclerView creates view holders only after a measure and layout, so a 1080 by 1920
        // pass is forced; any row outside that area has no holder and is dropped by mapNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? TrainRealTimeViewHolder }
        // The backend's own departures for BHM give the row count that the bound board must match.
        val departures = JsonParser.parseString(URL(System.getProperty("app.base.url") + "train/station/BHM/departure").readText())
            .asJsonObject["data"].asJsonObject["attributes"].asJsonObject["live-departures"].asJsonArray
        assertTrue(departures.size() > 0)
        assertEquals(departures.size(), rows.size)
    }
}
