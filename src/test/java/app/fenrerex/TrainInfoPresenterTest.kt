/*
 * Drives TrainInfoPresenter with intents against LiveBackend's client and reads the outcome from
 * TrainInfoReducer's state flow, while a fake tracker collects analytics events. Each test calls
 * setTrainInfo before sending Open or Refresh, then advances the clock returned by
 * inlineSchedulers so the queued work runs. tearDown sends Stop and resets the schedulers, in that
 * order.
 */
package app.fenrerex

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.braleria.TrainInformationPresenter
import app.realtime.LiveBackend
import app.scheduling.SchedulerProviderImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The train information screen polls the backend for a train's carriages and busyness. */
@RunWith(RobolectricTestRunner::class)
class TrainInfoPresenterTest {

    private val events = mutableListOf<AnalyticsEvent>()
    private val tracker = object : Tracker2 {
        override fun trackEvent(eventTrack: AnalyticsEvent) { events += eventTrack }
        override fun trackScreen(screenTrack: ScreenView) {}
    }
    private val reducer = TrainInfoReducer()
    /**
     * The reducer is attached in also, before any intent, so the presenter's state lands where the
     * tests read it.
     */
    private val presenter = TrainInfoPresenter(LiveBackend.client, SchedulerProviderImpl(), TrainInformationPresenter(tracker))
        .also { it.reducer = reducer }

    @After
    fun tearDown() {
        // Stop is sent before the schedulers are reset.
        presenter.onIntent(TrainInfoIntent.Stop)
        LiveBackend.resetSchedulers()
    }

    @Test
    fun openingLoadsTheTrainsCoachesIntoTheState() {
        // The departure comes from the backend's own real-time list for "EUS", so its serviceID is
        // one the server knows.
        val departure = LiveBackend.client.fetchRealTimeTrain("EUS", "", "").blockingFirst()
            .data!!.attributes!!.liveDepartures[0]
        val clock = LiveBackend.inlineSchedulers()

        presenter.setTrainInfo(departure.serviceID, Date(), null)
        presenter.onIntent(TrainInfoIntent.Open)
        // Nothing is fetched until the virtual clock runs its due actions.
        clock.triggerActions()

        val state = reducer.stateFlow.value
        assertEquals(LoadState.LOADED, state.refreshState)
        assertEquals(departure.serviceID, state.trainId)
        // The capacity map is keyed by service id; this departure is expected to carry five
        // vehicles.
        assertEquals(5, state.trainCapacityMap[departure.serviceID]!!.vehicles!!.size)
        // single() requires Open to record exactly one analytics event.
        assertEquals("Refresh Mistral data button tapped", events.single().action)
    }

    @Test
    fun aTrainTheServerDoesNotKnowLeavesTheStateFailed() {
        val clock = LiveBackend.inlineSchedulers()

        presenter.setTrainInfo("NO-SUCH-TRAIN", Date(), null)
        presenter.onIntent(TrainInfoIntent.Refresh)
        clock.triggerActions()

        val state = reducer.stateFlow.value
        // On failure nothing is added to the capacity map.
        assertEquals(LoadState.FAILED, state.refreshState)
        assertTrue(state.trainCapacityMap.isEmpty())
    }
}
