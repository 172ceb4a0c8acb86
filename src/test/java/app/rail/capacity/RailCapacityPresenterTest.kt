/*
 * Drives the rail capacity presenter against the live backend. A departure from the EUS board is
 * watched, the polling clock is triggered once, and the recording Screen must then hold that
 * train's calling points and exactly one capacity entry. The navigator and analytics listeners are
 * stubs, and only the three callbacks that the assertions read store anything. After the test, the
 * presenter is cancelled and the Rx scheduler hooks are cleared so neither carries into later
 * tests.
 */
package app.rail.capacity

import app.di.analytics.MistralCallingPointsListener
import app.realtime.LiveBackend
import app.scheduling.SchedulerProviderImpl
import callingpoints.CallingPointsPresenter
import com.selridex.app.model.route.Disruption
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import plan.PlanNavigator
import java.util.Date

/** A tapped departure's calling points, then the busyness of its coaches. */
@RunWith(RobolectricTestRunner::class)
class RailCapacityPresenterTest {

    /**
     * Records what the presenter shows. showCapacities is ignored here, so only capacity delivered
     * through showCapacity can satisfy the test.
     */
    private class Screen : PlanNavigator {
        var callingPoints: RailServiceResult? = null
        var capacity: Map<String, RailCapacity>? = null
        var unavailable = false
        override fun refresh() {}
        override fun showServiceUnavailable() { unavailable = true }
        override fun showCallingPoints(result: RailServiceResult) { callingPoints = result }
        override fun showCapacities(capacities: HashMap<String, RailCapacity>, error: Boolean) {}
        override fun showCapacity(capacity: Map<String, RailCapacity>) { this.capacity = capacity }
        override fun hideCapacity() {}
        override fun showDisruptions(disruptions: List<Disruption>) {}
        override fun openServiceDetails(trainId: String, destination: String, date: Date, tocCode: String?) {}
        override fun openCapacityDetails(trainId: String) {}
        override fun selectCarriageTrain(trainId: String?) {}
    }

    private val analytics = object : MistralCallingPointsListener {
        override fun viewFacilities() {}
        override fun reportError(message: String?) {}
        override fun refreshData() {}
        override fun onDataLoaded() {}
        override fun onTrainTapped() {}
        override fun trackScreenView() {}
    }

    private val screen = Screen()
    private val presenter = RailCapacityPresenter(screen, LiveBackend.client, SchedulerProviderImpl(), CallingPointsPresenter(), analytics)

    @After
    fun tearDown() {
        // Cancelling stops the watch started in the test, and the plugin reset then restores the
        // default schedulers that inlineSchedulers replaced.
        presenter.cancel()
        LiveBackend.resetSchedulers()
    }

    @Test
    fun watchingATrainShowsItsCallingPointsThenItsCoaches() {
        // The first live departure from the EUS board; its serviceID is passed as both ids to
        // watchService.
        val departure = LiveBackend.client.fetchRealTimeTrain("EUS", "", "").blockingFirst()
            .data!!.attributes!!.liveDepartures[0]
        val clock = LiveBackend.inlineSchedulers()

        presenter.watchService(departure.serviceID, departure.serviceID, false)
        // Runs only the actions due at the clock's current time without moving it forward, so one
        // round of computation-scheduled work happens and no later interval tick does.
        clock.triggerActions()

        assertFalse(screen.unavailable)
        val points = screen.callingPoints!!.data!!.attributes!!.callingPoints!!
        assertTrue(points.any { it.stationName == "London Euston" })
        // single() requires exactly one capacity entry, and that train must list 5 vehicles.
        val coaches = screen.capacity!!.values.single().vehicles!!
        assertEquals(5, coaches.size)
        assertTrue(presenter.scheduledTime != null)
    }
}
