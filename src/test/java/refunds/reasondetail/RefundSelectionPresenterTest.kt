/*
 * Signs a new customer in against the shared test backend, then runs the refund reason step for a
 * booking reference the backend does not know and checks how the presenter reports the refusal.
 * The token from signIn sits in a field that the storage proxy hands to TokenInterceptor, so once
 * signIn has run every request on the shared client carries it. All schedulers are trampolines, so
 * handleIntent completes the whole request before the assertions run. The view records each
 * loading flag, the last failure and any details, and the reducer's state is read directly.
 */
package refunds.reasondetail

import api.NetworkApiClient
import app.auth.CustomerApi
import app.auth.model.LoginRequest
import app.auth.model.RegisterRequest
import app.config.AndroidResourceProvider
import app.config.AppBuildConfig
import app.config.FlavourChecks
import app.di2.NetworkModule
import app.network.TokenInterceptor
import app.oblavo.RefundRepository
import app.refund.AnalyticsRefundReporter
import app.analytics.Tracker2
import app.scheduling.SchedulerProvider
import app.scheduling.TimeProvider
import backend.BackendServer
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.net.models.UserFriendlyException
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import refunds.RefundViewModel
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.util.Calendar

/**
 * Refunding a ticket, the reason step: RefundSelectionPresenter begins the refund through
 * RefundRepository and NetworkApiClient against the replacement backend, signed in with the
 * customer's token, and shows the server's refusal.
 */
@RunWith(RobolectricTestRunner::class)
class RefundSelectionPresenterTest {

    /**
     * Started once for the class before any test; every Retrofit instance here uses this base URL.
     */
    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            base = BackendServer.start()
        }
    }

    private var token: String? = null

    /**
     * Builds a dynamic proxy of the interface whose every method returns answer(method name),
     * ignoring the arguments.
     */
    private fun <T> stub(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })

    private val client: OkHttpClient by lazy {
        // The stub is asked on each call, so getUserAuthToken returns the token field as it stands
        // at request time; requests sent before signIn finishes get null.
        OkHttpClient.Builder().addInterceptor(TokenInterceptor(stub(SecureStorageManager::class.java) { if (it == "getUserAuthToken") token else null })).build()
    }

    /**
     * Registers and then logs in with the same password; blockingFirst waits for each reply, and
     * the !! calls throw if the login body or its data is missing.
     */
    private fun signIn(email: String) {
        val customers = Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(CustomerApi::class.java)
        customers.registerCustomer(
            RegisterRequest("Ms", "Ada", "Lovelace", email, "07700900000", "secret123", "secret123", "", "brand", null, "1990-01-01")
        ).blockingFirst()
        token = customers.loginCustomer(LoginRequest(email, "secret123", "brand")).blockingFirst().body()!!.data!!.token
    }

    private class View : RefundSelectionView {
        val loading = mutableListOf<Boolean>()
        var failure: Triple<String, String, String?>? = null
        var details: BeginRefundData? = null
        override fun setLoading(loading: Boolean) { this.loading += loading }
        override fun closeAndCancel(cancel: Boolean) {}
        override fun showRefundDetails(beginRefundData: BeginRefundData) { details = beginRefundData }
        override fun showRefundFailure(title: String, message: String, reference: String?) { failure = Triple(title, message, reference) }
        override fun showUserFriendlyErrors(
            error: UserFriendlyException, title: String?, message: String?, onPrimary: (() -> Unit)?, onSecondary: (() -> Unit)?
        ) {}
    }

    @Test
    fun refundOfABookingTheCustomerDoesNotHoldShowsTheServersRefusal() {
        signIn("refund-reason@example.com")
        val module = NetworkModule()
        val api = NetworkApiClient(module.createApi(module.createRetrofit(client, base)))
        val now = object : TimeProvider { override fun now(): Calendar = Calendar.getInstance() }
        val repository = RefundRepository(
            AndroidResourceProvider(RuntimeEnvironment.getApplication()), api,
            stub(SecureStorageManager::class.java) { null }, FlavourChecks(AppBuildConfig()), now
        )
        val sameThread = object : SchedulerProvider {
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun ui() = Schedulers.trampoline()
            override fun main() = Schedulers.trampoline()
            override fun mainThread() = Schedulers.trampoline()
        }
        val reducer = RefundSelectionReducer()
        val presenter = RefundSelectionPresenter(
            AnalyticsRefundReporter(stub(Tracker2::class.java) { null }), reducer,
            AndroidResourceProvider(RuntimeEnvironment.getApplication()), repository, sameThread
        )
        // A reference the test backend has no booking for, so the refund is refused.
        presenter.refundViewModel = RefundViewModel().apply { bookingReference = "NOSUCH" }
        val view = View()
        presenter.attachView(view)

        presenter.setRefundReason("I did not travel", 0)
        presenter.handleIntent(RefundSelectionIntent.ToContinue("changed plans"))

        assertNull(view.details)
        // The second element is the message shown to the customer; the title and the reference are
        // not checked.
        assertEquals("No such booking", view.failure!!.second)
        // Loading is switched on once and off once, in that order.
        assertEquals(listOf(true, false), view.loading)
        assertEquals(LoadState.LOADING, reducer.state.refundConfirmedState)
    }
}
