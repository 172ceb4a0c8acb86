/*
 * Runs AccountManager end to end against BackendServer over HTTP. A Retrofit CustomerApi goes
 * through the app's OkHttp interceptors into AuthRepositoryImpl, and AccountManager gets that
 * repository together with a map-backed SecureStorageManager proxy and counting post-login and
 * post-logout actions. The backend starts once per class. JUnit builds a new instance for every
 * test, so the storage map, the counters and the lazily built clients start fresh each time.
 * Separate tests stay apart on the shared server only because every test uses a new random email.
 * Helpers copy the callback's Result into a local and read it straight after the call.
 */
package app.account

import app.analytics.Logger2
import app.auth.AuthRepositoryImpl
import app.auth.CustomerApi
import app.config.FlavourProvider
import app.http.CookieHelper
import app.network.ApiOkHttpClientBuilder
import app.network.AppVersionInterceptor
import app.network.ContentTypeInterceptor
import app.network.DefaultInterceptor
import app.network.TokenInterceptor
import app.scheduling.SchedulerProvider
import app.storage.AuthDaoImpl
import backend.BackendServer
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import io.reactivex.schedulers.Schedulers
import login.flow.FeatureToggles
import login.flow.Result
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.util.UUID

/**
 * The account jobs through AccountManager on AuthRepositoryImpl and CustomerApi against the
 * replacement backend: register, sign in and out, change the password, the customer's details and
 * marketing preferences. Rx runs on the calling thread, so every callback has run when a call
 * returns.
 */
class AccountManagerTest {

    companion object {
        /**
         * Base URL from BackendServer.start(). Because it is lateinit, reading it before
         * startBackend has run throws.
         */
        private lateinit var base: String

        /**
         * Runs once before the first test, so every test talks to the same server, and accounts
         * registered earlier stay on it.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            base = BackendServer.start()
        }
    }

    /** Secure storage as a map: setX/removeX/getX (and property getters) share the key X. */
    private val stored = mutableMapOf<String, Any?>()
    /**
     * Answers every SecureStorageManager call from the method name alone. For example,
     * setUserAuthToken(t) stores stored["UserAuthToken"] = t, after which isUserLoggedIn returns
     * true, and removeUserAuthToken clears it again.
     */
    private val storage = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SecureStorageManager::class.java)
    ) { _, method, args ->
        val name = method.name
        when {
            // Login state comes from the stored auth token, so it changes as soon as the
            // repository writes or removes UserAuthToken.
            name == "isUserLoggedIn" -> stored["UserAuthToken"] != null
            name.startsWith("set") -> { stored[name.removePrefix("set")] = args[0]; null }
            name.startsWith("remove") -> { stored.remove(name.removePrefix("remove")); null }
            // An unset key reads as false for these two flags instead of null.
            name == "getClubEnrolmentVisibility" || name == "isEnhancedTokenMigrated" -> stored[name.removePrefix("get").removePrefix("is")] ?: false
            else -> stored[name.removePrefix("get")]
        }
    } as SecureStorageManager

    private val cookies = object : CookieHelper {
        override fun updateCookies() {}
    }

    /**
     * Trampoline is used for all five slots, including ui and main, so no step of an Rx chain
     * moves to another thread.
     */
    private val sameThread = object : SchedulerProvider {
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun ui() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
    }

    /**
     * AccountManager and the repository receive this same object: native registration and Pico are
     * on, and the new login flow and session check are off.
     */
    private val toggles = object : FeatureToggles {
        override fun isNewLoginFlowEnabled() = false
        override fun isSessionCheckEnabled() = false
        override fun isNativeRegistrationEnabled() = true
        override fun isPicoEnabled() = true
        override fun isNectarEnabled() = false
        override fun isSalesforceNotificationsEnabled() = false
    }

    private val flavour = object : FlavourProvider {
        override val isTranspennineExpress = false
        override val isAvantiWestCoast = true
        override val isHullTrains = false
        override val isGreatWesternRailway = false
        override val isEastCoastTrains = false
        override val isSouthWesternRailway = false
    }

    private val logger = object : Logger2 {
        override fun flush() {}
        override fun logMessage(message: String) {}
        override fun logError(error: Throwable) {}
        override fun logEvent(name: String, value: String?) {}
    }

    /**
     * Built lazily so that base is read only after startBackend has set it.
     */
    private val customerApi: CustomerApi by lazy {
        // The second interceptor passes each request on unchanged. TokenInterceptor gets the same
        // storage proxy that the repository writes tokens into.
        val client = ApiOkHttpClientBuilder(
            ContentTypeInterceptor(), Interceptor { it.proceed(it.request()) }, DefaultInterceptor(), AppVersionInterceptor("4.49.0")
        ).addInterceptor(TokenInterceptor(storage)).build()
        // Gson converts bodies, and the RxJava2 adapter lets CustomerApi methods return Rx types
        // for the repository to subscribe to.
        Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(CustomerApi::class.java)
    }

    /**
     * Raised by the single post-login and post-logout actions below, so tests can count how often
     * AccountManager ran them.
     */
    private var postLoginRuns = 0
    private var postLogoutRuns = 0

    /**
     * The repository and AccountManager share one authDao on top of the one storage proxy, so a
     * token written through either is seen by isLoggedIn.
     */
    private val accountManager: AccountManager by lazy {
        val authDao = AuthDaoImpl(storage, cookies)
        AccountManager(
            AuthRepositoryImpl(sameThread, customerApi, authDao, "brand", toggles, logger, flavour),
            storage, cookies,
            setOf(object : PostLoginAction { override fun execute() { postLoginRuns++ } }),
            setOf(object : PostLogoutAction { override fun execute() { postLogoutRuns++ } }),
            toggles, authDao, flavour
        )
    }

    /**
     * A random UUID gives an address the shared server has not seen, so registration does not
     * collide with another test's account.
     */
    private fun newEmail() = "user-${UUID.randomUUID()}@example.com"

    private fun register(email: String, password: String): Result<*> {
        var outcome: Result<*>? = null
        accountManager.register("Ms", "Ada", "Lovelace", email, "07700900000", password, "",
            listOf(1 to "true"), "1990-01-01") { outcome = it }
        // Throws NullPointerException if the callback has not run by the time register returns.
        return outcome!!
    }

    private fun login(email: String, password: String): Result<*> {
        var outcome: Result<*>? = null
        accountManager.login(email, password) { outcome = it }
        return outcome!!
    }

    private fun logout() {
        var done = false
        accountManager.logout { done = true }
        // Logout reports only completion, so the helper asserts that its callback ran
        // synchronously.
        assertTrue(done)
    }

    @Test
    fun registeringSignsTheNewCustomerInAndRunsThePostLoginActions() {
        val email = newEmail()

        assertTrue(register(email, "Secret123") is Result.Success)

        assertTrue(accountManager.isLoggedIn())
        assertEquals(email, accountManager.getLoginEmail())
        assertNotNull(stored["RefreshToken"])
        // One run, because this instance's accountManager signed in once and the counter belongs
        // to this instance.
        assertEquals(1, postLoginRuns)
    }

    @Test
    fun aTakenEmailFailsRegistrationWithItsErrorCodeAndStoresNothing() {
        val email = newEmail()
        register(email, "Secret123")
        logout()

        val second = register(email, "Secret123")

        // Both casts throw ClassCastException if the Result is not a Failure or its error is not
        // an FGErrorCodeException. errorList must hold EMAIL_TAKEN alone.
        assertEquals(listOf(FGErrorCode.EMAIL_TAKEN), ((second as Result.Failure).error as FGErrorCodeException).errorList)
        // The logout above cleared the session, so this shows the rejected registration stored no
        // new token.
        assertFalse(accountManager.isLoggedIn())
    }

    @Test
    fun signingOutClearsTheSessionAndSigningInWithTheRightPasswordRestoresIt() {
        val email = newEmail()
        register(email, "Secret123")

        logout()
        assertFalse(accountManager.isLoggedIn())
        assertEquals(1, postLogoutRuns)

        // A wrong password gives a Failure and leaves UserAuthToken unset.
        assertTrue(login(email, "Wrong9999") is Result.Failure)
        assertFalse(accountManager.isLoggedIn())

        assertTrue(login(email, "Secret123") is Result.Success)
        assertTrue(accountManager.isLoggedIn())
    }

    @Test
    fun aChangedPasswordIsTheOneThatSignsInAfterwards() {
        val email = newEmail()
        register(email, "Secret123")

        var changed: Result<Unit>? = null
        accountManager.changePassword("Secret123", "Better456", "Better456") { changed = it }
        assertTrue(changed is Result.Success)

        var wrongCurrent: Result<Unit>? = null
        // After the change the old password no longer matches, so a second change that gives it as
        // the current password fails.
        accountManager.changePassword("Secret123", "Other789x", "Other789x") { wrongCurrent = it }
        assertTrue(wrongCurrent is Result.Failure)

        logout()
        assertTrue(login(email, "Secret123") is Result.Failure)
        assertTrue(login(email, "Better456") is Result.Success)
    }

    @Test
    fun theSignedInCustomersDetailsStoreTheCustomerIdAndTheWidgetLoads() {
        register(newEmail(), "Secret123")

        var customerId: String? = null
        // fetchCustomerId both reports the id and stores it, because getCustomerId then returns
        // the same value.
        accountManager.fetchCustomerId { customerId = it }
        assertNotNull(customerId)
        assertEquals(customerId, accountManager.getCustomerId())

        var widget: String? = null
        accountManager.fetchAccountDetails { widget = (it as Result.Success).value.widget }
        assertTrue(widget!!.contains("<form"))
    }

    @Test
    fun marketingPreferencesComeInTheirSortOrderWithTheLabelsTheFormShows() {
        var preferences: List<Triple<Int, String, String>>? = null
        accountManager.getPreferences { preferences = (it as Result.Success).value }

        // Order follows the first Triple element; the third element is the label the form shows.
        assertEquals(listOf(1, 2, 3), preferences!!.map { it.first })
        assertEquals(listOf("Email offers", "Text messages", "Post"), preferences!!.map { it.third })
    }
}
