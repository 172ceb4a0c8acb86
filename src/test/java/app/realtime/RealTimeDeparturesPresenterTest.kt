/*
 * Checks that the bus stop presenter, through the live backend, turns a stop name plus a position
 * into a stop code. When the position is outside the served area, it must instead report a
 * user-friendly error. StopView keeps only the bus code and that error, and every other view call
 * is ignored.
 */
package app.realtime

import app.bus.realtime.BusRealTimeView
import app.realtime.interactors.RealTimeInteractor
import app.realtime.interactors.TimeTableInteractor
import app.ui.realtime.TypedPayload
import com.selridex.app.model.bus.BusCode
import com.selridex.app.model.bus.BusRealTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.selridex.app.persistence.Favourite

/** The bus stop board resolves the stop the traveller named before it polls. */
@RunWith(RobolectricTestRunner::class)
class RealTimeDeparturesPresenterTest {

    private class StopView : BusRealTimeView {
        var busCode: BusCode? = null
        var userError: Throwable? = null
        override fun showEmptyState() {}
        override fun showLoading() {}
        override fun showRealTime(realTime: BusRealTime) {}
        override fun navigateToJourney() {}
        override fun showError(error: Throwable) {}
        override fun showRealTimeDetails(realTime: TypedPayload) {}
        override fun showUserFriendlyError(error: Throwable) { userError = error }
        override fun showBusCode(busCode: BusCode) { this.busCode = busCode }
        override fun onFavouriteCleared() {}
        override fun saveFavourite(favourite: Favourite) {}
    }

    private val view = StopView()
    private val presenter = RealTimeDeparturesPresenter(LiveBackend.client, view, TimeTableInteractor(), RealTimeInteractor())

    @After
    fun tearDown() {
        presenter.cancel()
        LiveBackend.resetSchedulers()
    }

    @Test
    fun namedStopIsResolvedToItsCode() {
        // Installed before loadNearbyStops so its io and main-thread work runs in place and the
        // view holds the result when the call returns.
        LiveBackend.inlineSchedulers()
        presenter.loadNearbyStops("Piccadilly Gardens", 53.4808, -2.237, "")

        assertNull(view.userError)
        assertEquals("1800SB00002", view.busCode!!.id)
    }

    @Test
    fun aPositionOutsideTheServedAreaIsReported() {
        LiveBackend.inlineSchedulers()
        // The same name as the first test with another position gives no code and an error, so the
        // position, not the name alone, decides the result.
        presenter.loadNearbyStops("Piccadilly Gardens", 48.85, 2.35, "")

        assertNull(view.busCode)
        assertNotNull(view.userError)
    }
}
