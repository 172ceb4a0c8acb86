/*
 * Integration tests that run the customer and ticket API clients against BackendServer, which is
 * started once per class. Customer calls go straight through a Retrofit CustomerApi, and ticket
 * calls go through NetworkApiClient over the same OkHttp client. Logging in stores the returned
 * token in a field that a proxy SecureStorageManager hands to TokenInterceptor, so later calls
 * from either client carry it. The tests cover login, a wrong password, lockout, a ticket search
 * on a pinned day, an empty wallet and a failed refund.
 */
package api

import app.auth.CustomerApi
import app.auth.model.LoginData
import app.auth.model.LoginRequest
import app.auth.model.RegisterRequest
import app.di2.NetworkModule
import app.refunds.model.BeginRefundRequest
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import app.network.ApiOkHttpClientBuilder
import app.network.AppVersionInterceptor
import app.network.ContentTypeInterceptor
import app.network.DefaultInterceptor
import app.network.SessionIdInterceptor
import app.network.TokenInterceptor
import backend.BackendServer
import com.google.gson.Gson
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import com.selridex.net.models.SingleBackendData
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.toFailure
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * The app's API clients against the replacement backend, built as NetworkModule builds them: the
 * app's OkHttp client (content type, API key, app version, then the customer's token and the
 * session id) under a Retrofit with Gson and RxJava 2; the ticket calls go through NetworkApiClient
 * on the TransportApi that NetworkModule's own createRetrofit/createApi make.
 */
class NetworkApiClientTest {

    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            base = BackendServer.start()
        }
    }

    /** The signed-in customer's token, the only stored value the token interceptor reads. */
    private var token: String? = null

    /**
     * A dynamic proxy answers getUserAuthToken with the current token field and every other method
     * with null. Tests therefore control authorisation just by setting token.
     */
    private val storage = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SecureStorageManager::class.java)
    ) { _, method, _ -> if (method.name == "getUserAuthToken") token else null } as SecureStorageManager

    /**
     * Built lazily on first use, after startBackend has set base. The second interceptor passes
     * each request on unchanged, and the token and session id interceptors are added after the
     * builder's own ones.
     */
    private val retrofit: Retrofit by lazy {
        val client = ApiOkHttpClientBuilder(
            ContentTypeInterceptor(), Interceptor { it.proceed(it.request()) }, DefaultInterceptor(), AppVersionInterceptor("4.49.0")
        ).addInterceptor(TokenInterceptor(storage)).addInterceptor(SessionIdInterceptor()).build()
        Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private val customerApi: CustomerApi by lazy { retrofit.create(CustomerApi::class.java) }

    /**
     * NetworkModule builds the TransportApi from this test's OkHttp client and base URL, so ticket
     * calls carry the same headers and token as customer calls.
     */
    private val apiClient: NetworkApiClient by lazy {
        val module = NetworkModule()
        NetworkApiClient(module.createApi(module.createRetrofit(retrofit.callFactory() as okhttp3.OkHttpClient, base)))
    }

    /**
     * Registers the account, logs in with the same fixed password and keeps the token. Every call
     * made afterwards through either client carries that token.
     */
    private fun logIn(email: String) {
        register(email, "secret123")
        token = customerApi.loginCustomer(LoginRequest(email, "secret123", "brand")).blockingFirst().read().data!!.token
    }

    /**
     * Waits for the registration reply and ignores it; the tests only need the account to exist
     * before they log in.
     */
    private fun register(email: String, password: String) {
        customerApi.registerCustomer(
            RegisterRequest("Ms", "Ada", "Lovelace", email, "07700900000", password, password, "", "brand", null, "1990-01-01")
        ).blockingFirst()
    }

    /** The reply as the app's repositories read it: the body, or the error body with its status. */
    private fun Response<SingleBackendData<LoginData>>.read(): SingleBackendData<LoginData> =
        (if (isSuccessful) body()!! else Gson().fromJson(errorBody()!!.string(), SingleBackendData::class.java)
            .let { @Suppress("UNCHECKED_CAST") (it as SingleBackendData<LoginData>) })
            .apply { statusCode = code() }

    @Test
    fun loginGivesTheTokensThatOpenTheCustomersDetails() {
        register("login@example.com", "secret123")

        val login = customerApi.loginCustomer(LoginRequest("login@example.com", "secret123", "brand")).blockingFirst().read()
        // Setting token here is what authorises the getCustomerDetails call below for this
        // customer.
        token = login.data!!.token

        assertTrue(login.isSuccessful)
        assertTrue(login.data!!.refreshToken!!.isNotEmpty())
        val details = customerApi.getCustomerDetails().blockingFirst().body()!!
        assertEquals("login@example.com", details.customer.email)
    }

    @Test
    fun wrongPasswordFailsWithTheServersMessage() {
        register("wrong@example.com", "secret123")

        val reply = customerApi.loginCustomer(LoginRequest("wrong@example.com", "secret999", "brand")).blockingFirst().read()

        // A wrong password maps to UserFriendlyException carrying the server's detail text, and
        // read copies the HTTP status 400 into the reply.
        val failure = reply.toFailure() as UserFriendlyException
        assertEquals(400, reply.statusCode)
        assertEquals("The email or password is wrong", failure.errors!!.single().userFriendlyError!!.detail)
    }

    @Test
    fun fifthWrongPasswordLocksTheAccountOut() {
        register("locked@example.com", "secret123")

        // Five different wrong passwords in a row. The fourth reply is still an ordinary
        // user-facing failure, and only the fifth carries LOCKOUT_ERROR.
        val replies = (1..5).map {
            customerApi.loginCustomer(LoginRequest("locked@example.com", "nope$it", "brand")).blockingFirst().read()
        }

        assertTrue(replies[3].toFailure() is UserFriendlyException)
        assertEquals(listOf(FGErrorCode.LOCKOUT_ERROR), (replies[4].toFailure() as FGErrorCodeException).errorList)
    }

    @Test
    fun ticketSearchListsTomorrowsTrainsWithTheirFares() {
        // A fixed day: the backend cancels every 13th run by date, so "tomorrow" could start with a cancelled train.
        System.setProperty("backend.now", "2030-03-04T09:00:00")
        // A single journey from London Euston to Manchester Piccadilly, departing at 08:00 on the
        // day after the pinned time.
        val outward = "2030-03-05T08:00:00"
        val params = JourneyParams(
            "SINGLE", "1444", "London Euston", "2968", "Manchester Piccadilly", outward, "DEPART", null, null,
            1, 0, null, null, null, null, emptyList(), org.threeten.bp.LocalDateTime.now()
        )

        // The finally block clears the pinned clock even when the search throws, so later tests
        // see the backend's real time.
        val result = try { apiClient.searchTickets(params).blockingGet() } finally { System.clearProperty("backend.now") }

        assertTrue(result.isSuccessful)
        // The first outward train leaves London Euston, has not yet departed and offers standard
        // class. A single-journey search returns no return services.
        val service = result.data!!.outwardServices!!.first()
        assertEquals("London Euston", service.departureLocation)
        assertFalse(service.isDeparted)
        assertTrue(service.hasStandardClass())
        assertFalse(result.data!!.hasReturnServices())
    }

    @Test
    fun walletOfANewCustomerIsEmpty() {
        logIn("wallet@example.com")

        // For a freshly registered and logged-in customer, the wallet call succeeds and returns no
        // items.
        val wallet = apiClient.fetchWalletItems(emptyList(), null).blockingGet()

        assertTrue(wallet.isSuccessful)
        assertTrue(wallet.data!!.isEmpty)
    }

    @Test
    fun refundOfAnUnknownBookingFailsWithTicketNotFound() {
        logIn("refund@example.com")

        // A refund for an unknown booking reference fails, with POST_SALE_TICKET_NOT_FOUND as the
        // first error.
        val reply = apiClient.submitRailRequest(BeginRefundRequest(bookingReference = "NOSUCH", allTickets = true)).blockingGet()

        assertFalse(reply.isSuccessful)
        assertEquals(FGErrorCode.POST_SALE_TICKET_NOT_FOUND, reply.errors.first().errorCode)
    }
}
