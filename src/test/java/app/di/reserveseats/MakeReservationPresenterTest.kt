/*
 * Builds NetworkApiClient over the app's own OkHttp client and interceptors, pointed at a
 * BackendServer, and drives MakeReservationPresenter with a view that only records outcomes. Each
 * test first books a basket through the search and ticket-request calls. It then asks the
 * presenter to reserve on that basket's trip number and checks which list received the result.
 */
package app.di.reserveseats

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.NetworkApiClient
import app.config.AndroidResourceProvider
import app.di2.NetworkModule
import app.network.ApiOkHttpClientBuilder
import app.network.AppVersionInterceptor
import app.network.ContentTypeInterceptor
import app.network.DefaultInterceptor
import app.network.SessionIdInterceptor
import app.reserveseats.ReserveSeatsView
import backend.BackendServer
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.TicketRequest
import com.selridex.app.model.selvodor.TicketSelected
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationRequest
import com.selridex.net.models.UserFriendlyException
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/**
 * The bike-space reservation (BikeReservation screen's presenter) against the replacement backend: a
 * basket is made from tomorrow's first train (search and basket under the session the server hands out), then spaces
 * are reserved on it.
 */
@RunWith(RobolectricTestRunner::class)
class MakeReservationPresenterTest {

    /**
     * Outcomes filled in by the view: successful reservations, and error messages, where
     * "friendly" marks a UserFriendlyException.
     */
    private val made = mutableListOf<MakeReservationData>()
    private val errors = mutableListOf<String>()

    private val view = object : ReserveSeatsView {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showException(exception: UserFriendlyException) { errors += "friendly" }
        override fun showError(message: String) { errors += message }
        override fun showSeatSelection(context: Context, carriageIndex: Int, seatIndex: Int) {}
        override fun showReservationView(view: View, intent: Bundle?, context: Context) {}
        override fun onReservationMade(makeReservationData: MakeReservationData?) { made += makeReservationData!! }
    }

    private lateinit var apiClient: NetworkApiClient
    private lateinit var context: Context

    @Before
    fun setUp() {
        // Trampoline schedulers make the presenter's Rx chain finish inside reserveSeats, so both
        // lists are complete when the assertions run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        context = ApplicationProvider.getApplicationContext()
        // start returns the server's base URL; setUp runs before every test, so each test calls it
        // again.
        val base = BackendServer.start()
        // SessionIdInterceptor is added on the builder, so the search, the basket and the
        // reservation share the session the server hands out; the pass-through Interceptor in
        // second place leaves each request unchanged.
        val client = ApiOkHttpClientBuilder(
            ContentTypeInterceptor(), Interceptor { it.proceed(it.request()) }, DefaultInterceptor(), AppVersionInterceptor("4.49.0")
        ).addInterceptor(SessionIdInterceptor()).build()
        val module = NetworkModule()
        apiClient = NetworkApiClient(module.createApi(module.createRetrofit(client as OkHttpClient, base)))
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Puts tomorrow's first London–Manchester single on sale (the backend cancels some runs by date) in a basket and gives its trip number. */
    private fun basketTrip(): Int {
        // LocalDate.toString gives yyyy-MM-dd, so the outward time reads as tomorrow's date
        // followed by T08:00:00.
        val outward = LocalDate.now().plusDays(1).toString() + "T08:00:00"
        val params = JourneyParams(
            "SINGLE", "1444", "London Euston", "2968", "Manchester Piccadilly", outward, "DEPART", null, null,
            1, 0, null, null, null, null, emptyList(), org.threeten.bp.LocalDateTime.now()
        )
        // Filtering on hasStandardClass skips runs with no standard fares, including those the
        // backend cancels, and the first standard single fare is then chosen.
        val service = apiClient.searchTickets(params).blockingGet().data!!.outwardServices!!.first { it.hasStandardClass() }
        val fare = service.singleFares!!.standardClass!!.first()
        val basket = apiClient.requestTicket(TicketRequest(TicketSelected(service.id, fare.id), null)).blockingGet()
        // The basket's errors are the assertion message, so a refused basket shows why it was
        // refused.
        assertTrue(basket.errors.toString(), basket.isSuccessful)
        return basket.data!!.tripNo
    }

    private fun presenter() = MakeReservationPresenter(view, apiClient, AndroidResourceProvider(context))

    @Test
    fun bikeSpacesAreReservedOnTheBasketTrain() {
        // The only difference from the next test is the third argument, 2 spaces here against 3
        // there.
        presenter().reserveSeats(basketTrip(), MakeReservationRequest(true, false, 2, 0, true, null))

        assertEquals(emptyList<String>(), errors)
        assertTrue(made.single().info!!.reservationMade)
    }

    @Test
    fun moreSpacesThanTheTrainTakesShowTheReservationFailure() {
        presenter().reserveSeats(basketTrip(), MakeReservationRequest(true, false, 3, 0, true, null))

        assertEquals(emptyList<MakeReservationData>(), made)
        // A refusal reaches showError with the seat-reservation-failed string from resources
        // rather than showException, and nothing reaches onReservationMade.
        assertEquals(listOf(context.getString(R.string.fg_error_seat_reservation_failed)), errors)
    }
}
