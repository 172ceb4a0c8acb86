/*
 * Builds TicketDetailsPresenter on a NetworkApiClient pointed at the test backend and checks which
 * view callback receives a known and an unknown fare type. setUp swaps the IO and main-thread
 * schedulers for trampolines so loadDetails finishes on the test thread before it returns, and
 * tearDown resets both plugin registries so the swap does not outlive the test.
 */
package ticketdetails.presenter

import api.NetworkApiClient
import app.di2.NetworkModule
import app.rail.details.TicketDetailsView
import backend.BackendServer
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/**
 * Ticket restrictions (ticket details of a fare type): the presenter loads them from the
 * replacement backend through the app's NetworkApiClient and hands them to the view, or the error.
 */
class TicketDetailsPresenterTest {

    /**
     * Records only the result passed to showCachedDetails and the error passed to showError, so
     * the success test requires the data to arrive as cached details.
     */
    private class RecordingView : TicketDetailsView {
        var cached: TicketDetailsResult? = null
        var error: Throwable? = null
        override fun showDetails(serviceDate: String, ticketDetailsResult: TicketDetailsResult) {}
        override fun showLoadError(error: Throwable) {}
        override fun showRefreshedDetails(serviceDate: String, ticketDetailsResult: TicketDetailsResult) {}
        override fun showCachedDetails(serviceDate: String, ticketDetailsResult: TicketDetailsResult) { cached = ticketDetailsResult }
        override fun hideProgress() {}
        override fun showNetworkError(error: Throwable) {}
        override fun showError(error: Throwable) { this.error = error }
    }

    private val view = RecordingView()
    private lateinit var presenter: TicketDetailsPresenter

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Set before anything touches the main-thread scheduler, since RxAndroid fixes its initial
        // one on first use.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val base = BackendServer.start()
        val module = NetworkModule()
        presenter = TicketDetailsPresenter(view, NetworkApiClient(module.createApi(module.createRetrofit(OkHttpClient(), base))))
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun loadDetailsShowsTheFaresRestrictions() {
        presenter.loadDetails("SVS", "R1")
        assertNull(view.error)
        val details = view.cached!!.data!!
        assertEquals("Advance Single", details.ticketName)
        assertEquals(listOf("Valid only on the booked train"), details.restrictionMessages)
    }

    @Test
    fun unknownFareTypeGoesToShowError() {
        // A fare type the backend does not know; its failure must go to showError, not to the
        // cached path.
        presenter.loadDetails("NOPE", "R1")
        assertNull(view.cached)
        assertNotNull(view.error)
    }
}
