/*
 * Exercises DeparturesPresenterImpl against the LiveBackend client, with real mappers and a
 * recording view, for a station's live board and a station lookup. Config dependencies are
 * interface proxies that answer false for boolean methods and null for everything else. Each test
 * switches LiveBackend's schedulers inline, and tearDown cancels the presenter and then restores
 * the schedulers.
 */
package app.departures

import app.calsazo.DepartureBoardMapper
import app.calsazo.TrainArrivalsMapper
import app.calsazo.TrainCodeMapper
import app.config.FeatureConfig
import app.departures.view.DeparturesView
import app.realtime.LiveBackend
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.train.DepartureBoard
import com.selridex.app.model.train.TrainCode
import config.ConfigManager
import disruption.DisruptionAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The live board and its disruptions: the board presenter polling the backend. */
@RunWith(RobolectricTestRunner::class)
class DeparturesPresenterImplTest {

    /**
     * Only the live-board and train-code callbacks are recorded; the other view methods do
     * nothing, so the tests read only these three fields.
     */
    private class BoardView : DeparturesView {
        var live: DepartureBoard? = null
        var liveError: Throwable? = null
        var trainCode: TrainCode? = null
        override fun showDepartures(departures: DepartureBoard) {}
        override fun showNoDepartures() {}
        override fun showDeparturesError(error: Throwable) {}
        override fun showLiveDepartures(departures: DepartureBoard) { live = departures }
        override fun showNoLiveDepartures() {}
        override fun showLiveDeparturesError(error: Throwable) { liveError = error }
        override fun showSearchResults(locations: List<FirstGroupLocation>) {}
        override fun showSearchError(error: Throwable) {}
        override fun showTrainCode(trainCode: TrainCode) { this.trainCode = trainCode }
        override fun showTrainCodeError(error: Throwable) {}
    }

    /**
     * A JDK dynamic proxy for interface T: methods returning primitive boolean get false, since
     * null there cannot be unboxed, and every other method returns null.
     */
    private inline fun <reified T> stub(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    private val view = BoardView()
    private lateinit var presenter: DeparturesPresenterImpl

    @Before
    fun setUp() {
        val arrivals = TrainArrivalsMapper()
        presenter = DeparturesPresenterImpl(
            stub<FeatureConfig>(), stub<ConfigManager>(), LiveBackend.client, view,
            arrivals, TrainCodeMapper(), DepartureBoardMapper(arrivals)
        )
    }

    @After
    fun tearDown() {
        presenter.cancel()
        LiveBackend.resetSchedulers()
    }

    @Test
    fun liveBoardShowsTheStationsTrainsAndItsDisruptions() {
        // The returned clock holds the queued work; triggerActions runs what is due at its current
        // time, which delivers the board to the view without advancing time.
        val clock = LiveBackend.inlineSchedulers()
        presenter.loadDepartureBoard("CRE", "", "")
        clock.triggerActions()

        assertNull(view.liveError)
        val board = view.live!!
        assertEquals("Crewe", board.name)
        assertTrue(board.departures.isNotEmpty())
        assertNotNull(board.departures[0].scheduledTime)
        // The engineering works notice names Crewe, so the board's disruption list carries it.
        val disruptions = DisruptionAdapter()
        disruptions.setDisruptions(board.disruptions)
        assertEquals(1, disruptions.itemCount)
    }

    @Test
    fun unknownStationReachesTheViewAsAnError() {
        val clock = LiveBackend.inlineSchedulers()
        // The backend does not know ZZZ, so the load ends in showLiveDeparturesError and live
        // stays null.
        presenter.loadDepartureBoard("ZZZ", "", "")
        clock.triggerActions()

        assertNull(view.live)
        assertNotNull(view.liveError)
    }

    @Test
    fun stationLookupGivesTheFoundStation() {
        // No clock is triggered here: with the schedulers inlined, the lookup reaches the view
        // before loadTrainCode returns.
        LiveBackend.inlineSchedulers()
        presenter.loadTrainCode("Crewe", 53.09, -2.43)

        assertEquals("CRE", view.trainCode!!.code)
        assertEquals("Crewe", view.trainCode!!.stationName)
    }
}
