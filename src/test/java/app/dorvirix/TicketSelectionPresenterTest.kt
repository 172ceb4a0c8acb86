/*
 * Drives TicketSelectionPresenter against one BackendServer shared by the whole class. Every
 * collaborator except the API client is a dynamic proxy that answers by method name. The view
 * proxy records each call, so a test reads what the presenter showed from viewCalls. The scheduler
 * provider always hands out trampoline, so each presenter call has finished when it returns.
 * search() follows the screen's order of calls, and the later tests build on the list it returns.
 */
package app.dorvirix

import api.NetworkApiClient
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.di2.NetworkModule
import app.feature.flags.FeatureFlags
import app.network.ApiOkHttpClientBuilder
import app.network.AppVersionInterceptor
import app.network.ContentTypeInterceptor
import app.network.DefaultInterceptor
import app.network.SessionIdInterceptor
import app.payment.wallet.TicketSelectionView
import app.scheduling.SchedulerProvider
import app.tickets.net.TicketApi
import backend.BackendServer
import com.selridex.app.model.selvodor.TicketAndReservationResult
import com.selridex.app.model.selvodor.TicketRequest
import com.selridex.app.model.selvodor.TicketSelected
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.net.models.BaseRefreshResponse
import com.selridex.app.model.UnavailableDatesData
import config.ConfigManager
import dates.UnavailableDatesListener
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.time.LocalDate

/**
 * The ticket search, service list and fare choice calls of TicketSelectionPresenter against the
 * replacement backend, through NetworkApiClient on the app's OkHttp client (one session, so the
 * server keeps the last search). Rx runs on the calling thread.
 */
class TicketSelectionPresenterTest {

    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once per class; base must be set before apiClient or presenter is first
            // touched, which their lazy delegates allow.
            base = BackendServer.start()
        }
    }

    /** Every call the presenter makes on its view, by method name, with its arguments. */
    private val viewCalls = mutableListOf<Pair<String, Array<Any?>>>()

    /**
     * Records the call and returns null to the presenter; a null args array, from a no-argument
     * call, is stored as empty so destructuring never sees null.
     */
    private val view = stub<TicketSelectionView> { name, args -> viewCalls += name to (args ?: emptyArray()); null }

    private val apiClient: NetworkApiClient by lazy {
        val client = ApiOkHttpClientBuilder(
            ContentTypeInterceptor(), Interceptor { it.proceed(it.request()) }, DefaultInterceptor(), AppVersionInterceptor("4.49.0")
        ).addInterceptor(SessionIdInterceptor()).build()
        // This Retrofit is used only for its call factory, the same OkHttpClient, which
        // NetworkModule then wraps in its own Retrofit for the base URL.
        val retrofit = Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val module = NetworkModule()
        NetworkApiClient(module.createApi(module.createRetrofit(retrofit.callFactory() as okhttp3.OkHttpClient, base)))
    }

    /** The journey calls as the ticket repository makes them: the API client's own calls. */
    private val ticketApi = stub<TicketApi> { name, args ->
        when (name) {
            "fetchTicketSelection" -> apiClient.searchTickets(args!![0] as JourneyParams)
            "fetchUnavailableDates" -> apiClient.fetchUnavailableDates()
            else -> null
        }
    }

    private val trampoline = stub<SchedulerProvider> { _, _ -> Schedulers.trampoline() as Scheduler }

    private val presenter by lazy {
        // Lazy, because building the presenter needs apiClient and so base. The flag proxy reports
        // isAvailable true, service notifications are off, config calls answer true and resource
        // strings are empty.
        TicketSelectionPresenter(
            view, ticketApi, apiClient, trampoline,
            stub<FeatureFlags> { name, _ -> if (name == "isAvailable") true else null },
            stub<SecureStorageManager> { _, _ -> null },
            stub<ResourceProvider> { _, _ -> "" },
            stub<ConfigManager> { _, _ -> true },
            stub<FlavourProvider> { name, _ -> if (name == "hasServiceNotifications") false else null }
        )
    }

    /**
     * A single from London Euston to Manchester Piccadilly, departing tomorrow at 08:00, built
     * afresh on each call.
     */
    private fun tomorrowsSingle() = JourneyParams(
        "SINGLE", "1444", "London Euston", "2968", "Manchester Piccadilly",
        LocalDate.now().plusDays(1).toString() + "T08:00:00", "DEPART", null, null,
        1, 0, null, null, null, null, emptyList(), org.threeten.bp.LocalDateTime.now()
    )

    /** As on the search screen: the unavailable dates load first (this opens the server session). */
    private fun search(): TicketSelectionResult {
        var unavailable: UnavailableDatesData? = null
        // With trampoline schedulers the listener runs before this call returns, so unavailable is
        // already set when it is checked.
        presenter.loadUnavailableDates(object : UnavailableDatesListener {
            override fun onSuccess(unavailableDatesData: UnavailableDatesData) {
                unavailable = unavailableDatesData
            }
            // Failure callbacks throw AssertionError, so a failed or refused step fails the test
            // at the point where it happens.
            override fun onFailure(errorMessage: String?) = throw AssertionError("unavailable dates failed")
        })
        assertNotNull(unavailable)
        var loaded: TicketSelectionResult? = null
        presenter.searchJourney(tomorrowsSingle(), object : TicketSelectionListener {
            override fun onError(error: String?) = throw AssertionError("search failed: $error")
            override fun onTicketSelectionLoaded(result: TicketSelectionResult?, notificationsResult: ServicesNotificationsResult?) {
                loaded = result
            }
            override fun onRefreshed(result: BaseRefreshResponse?) = throw AssertionError("search refused: ${result?.errors}")
        })
        return loaded!!
    }

    @Test
    fun journeySearchHandsTheFoundTrainsToTheListener() {
        val result = search()

        val first = result.data!!.outwardServices!!.first()
        assertEquals("London Euston", first.departureLocation)
        assertEquals("Manchester Piccadilly", first.arrivalLocation)
    }

    @Test
    fun laterTrainsExtendTheLastSearchsServiceList() {
        val shown = search().data!!.outwardServices!!

        // loadTicketOptions takes no journey: it relies on the server having kept this session's
        // last search, which is why search() runs first on the same presenter.
        presenter.loadTicketOptions()

        val (name, args) = viewCalls.single()
        // The message lists the call's arguments, with any Throwable's cause added, so a reported
        // error shows up instead of only a wrong method name.
        assertEquals(args.joinToString { (it as? Throwable)?.let { t -> "$t ${t.cause}" } ?: "$it" }, "showSelectionResult", name)
        val extended = (args[0] as TicketSelectionResult).data!!.outwardServices!!
        assertTrue(extended.size > shown.size)
        // The longer list must start with the same service, so it extends the shown list rather
        // than replacing it.
        assertEquals(shown.first().id, extended.first().id)
    }

    @Test
    fun choosingATrainAndFareReservesItInABasket() {
        // The first train on sale: the backend cancels some runs by date.
        val service = search().data!!.outwardServices!!.first { it.hasStandardClass() }
        val fare = service.singleFares!!.standardClass!!.first()

        presenter.purchaseTickets(TicketRequest(TicketSelected(service.id, fare.id), null))

        // single() also confirms that search() made no view calls, since its results go only to
        // listeners.
        val (name, args) = viewCalls.single()
        assertEquals(args.joinToString(), "showReservation", name)
        val reservation = args[0] as TicketAndReservationResult
        assertTrue(reservation.isSuccessful)
        assertNotNull(reservation.data)
    }

    /**
     * Proxy handler: equals, hashCode and toString are answered by identity and simple name, so
     * proxies behave in collections and messages. Every other method goes to answer with its name
     * and raw args, which are null for no-argument methods.
     */
    private inline fun <reified T> stub(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args)
            }
        } as T
}
