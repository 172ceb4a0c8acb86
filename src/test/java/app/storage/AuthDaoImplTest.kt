/*
 * Tests the session object built from secure storage and a cookie helper, both sharing one
 * map-backed storage proxy, under Robolectric with the platform cookie manager. Every test starts
 * from the session seeded in signIn. withToken builds a deferred call: the stored refresh token is
 * read only on subscription, and only a forced call stamps RefreshTokenTime and writes the auth
 * cookie. withAuth retries a failed call once when asked, and logout clears the stored keys and
 * the cookie.
 */
package app.storage

import android.webkit.CookieManager
import app.http.CookieHelperImpl
import com.selridex.app.persistence.SecureStorageManager
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.lang.reflect.Proxy

/** The session behind authenticated calls: token read on subscription, renewal on demand, retry, logout. */
@RunWith(RobolectricTestRunner::class)
class AuthDaoImplTest {

    private val site = "https://rail-operator.example/"

    /** Secure storage as a map: setX/removeX/getX (and property getters) share the key X. */
    private val stored = mutableMapOf<String, Any?>()
    /**
     * A dynamic proxy answers every SecureStorageManager method by its name, so any new storage
     * method falls into one of these branches without further code.
     */
    private val storage = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SecureStorageManager::class.java)
    ) { _, method, args ->
        val name = method.name
        when {
            // Logged in means both tokens are present; the email or customer id alone does not
            // count.
            name == "isUserLoggedIn" -> stored["UserAuthToken"] != null && stored["RefreshToken"] != null
            // Setters store their first argument and return null, which suits methods that return
            // nothing.
            name.startsWith("set") -> { stored[name.removePrefix("set")] = args[0]; null }
            name.startsWith("remove") -> { stored.remove(name.removePrefix("remove")); null }
            else -> stored[name.removePrefix("get")]
        }
    } as SecureStorageManager

    /**
     * The cookie helper gets the same storage, so the cookie it writes comes from the token seeded
     * below.
     */
    private val authDao = AuthDaoImpl(storage, CookieHelperImpl(storage))

    @Before
    fun signIn() {
        storage.setUserAuthToken("customer-token")
        storage.setRefreshToken("refresh-1")
        storage.setLoginEmail("someone@example.com")
        storage.setCustomerId("c-1")
        storage.setWallet("{}")
    }

    @Test
    fun withTokenHandsOverTheTokenStoredWhenSubscribedAndRenewsTheSessionOnlyWhenForced() {
        val seen = mutableListOf<String>()
        val plain = authDao.withToken(forceRefresh = false) { token -> seen += token; Observable.just(1) }
        val forced = authDao.withToken(forceRefresh = true) { token -> seen += token; Observable.just(2) }
        // The refresh token changes after both calls are built but before either is subscribed, so
        // seeing refresh-2 twice proves the token is read on subscription.
        storage.setRefreshToken("refresh-2")

        plain.test().assertValue(1)
        // An unforced call leaves no renewal stamp and no auth cookie.
        assertNull(stored["RefreshTokenTime"])
        assertFalse(CookieManager.getInstance().getCookie(site).orEmpty().contains("customer-token"))

        forced.test().assertValue(2)
        assertEquals(listOf("refresh-2", "refresh-2"), seen)
        assertTrue((stored["RefreshTokenTime"] as Long) > 0)
        // The cookie carries the stored UserAuthToken value, not the refresh token that was handed
        // to the action.
        assertEquals("SecureToken=customer-token", CookieManager.getInstance().getCookie(site))

        val failed = authDao.withToken(forceRefresh = true) { Observable.error<Int>(IOException()) }
        // The stamp is cleared after the failing call is built, so any stamp left afterwards would
        // have to come from the subscription that fails.
        stored.remove("RefreshTokenTime")
        failed.test().assertError(IOException::class.java)
        assertNull(stored["RefreshTokenTime"])
    }

    @Test
    fun withAuthSendsAFailedCallOnceMoreOnlyWhenAsked() {
        var calls = 0
        // The counter persists across subscriptions, so only the first invocation fails; a retry
        // gets the value.
        val flaky = { calls++; if (calls == 1) Single.error(IOException()) else Single.just("wallet") }

        authDao.withAuth(repeatOnFailure = true, action = flaky).test().assertValue("wallet")
        assertEquals(2, calls)

        // Resetting the counter makes the first call fail again, so the non-retrying path sees the
        // error after exactly one call.
        calls = 0
        authDao.withAuth(repeatOnFailure = false, action = flaky).test().assertError(IOException::class.java)
        assertEquals(1, calls)
    }

    @Test
    fun logoutDropsTheStoredSessionAndItsCookie() {
        // A forced call first writes the cookie, so the final assertion shows that logout removes
        // it.
        authDao.withToken(forceRefresh = true) { Observable.just(Unit) }.test().assertComplete()
        assertTrue(authDao.isUserLoggedIn())
        assertEquals("someone@example.com", authDao.loginEmail)

        authDao.logout()

        assertFalse(authDao.isUserLoggedIn())
        assertNull(authDao.loginEmail)
        listOf("UserAuthToken", "RefreshToken", "CustomerId", "Wallet").forEach { assertNull(it, stored[it]) }
        assertFalse(CookieManager.getInstance().getCookie(site).orEmpty().contains("customer-token"))
    }
}
