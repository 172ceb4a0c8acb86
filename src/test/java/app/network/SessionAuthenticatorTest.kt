/*
 * Runs TokenInterceptor and SessionAuthenticator in an OkHttp client against the backend
 * BackendServer starts, where train/customer answers 401 to a token it does not accept. One
 * customer is registered and logged in per class to obtain a real token. Each client gets a
 * SecureStorageManager proxy whose only answer is the token held in a mutable Storage. One test
 * expects a retry with the stored token; the other expects no retry when the stored token is
 * itself refused or missing.
 */
package app.network

import backend.BackendServer
import com.google.gson.JsonParser
import com.selridex.app.persistence.SecureStorageManager
import config.ConfigManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import java.lang.reflect.Proxy

/** The API's 401 against the replacement backend: retried with a newer stored token, else given up. */
class SessionAuthenticatorTest {

    companion object {
        private lateinit var base: String
        private lateinit var validToken: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once for the class; both tests share this server and the registered customer.
            base = BackendServer.start()
            val json = "application/json".toMediaType()
            val plain = OkHttpClient()
            // The register response is closed unread; if registration failed, the login below
            // fails when it reads data.token.
            plain.newCall(Request.Builder().url(base + "train/customer/register").post(
                """{"email":"auth@example.com","password":"secret123","password-repeated":"secret123","firstname":"A","lastname":"B"}"""
                    .toRequestBody(json)).build()).execute().close()
            plain.newCall(Request.Builder().url(base + "train/customer/login").post(
                """{"email":"auth@example.com","password":"secret123"}""".toRequestBody(json)).build()).execute().use {
                // The token is read from the login response's data.token field.
                validToken = JsonParser.parseString(it.body!!.string()).asJsonObject
                    .getAsJsonObject("data").get("token").asString
            }
        }
    }

    /** Only the stored customer token is read by the interceptor and the authenticator. */
    private class Storage(var token: String?)

    /**
     * getUserAuthToken is answered from Storage at each call, so the current token is always read;
     * every other method returns null.
     */
    private fun storage(s: Storage) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SecureStorageManager::class.java)
    ) { _, method, _ -> if (method.name == "getUserAuthToken") s.token else null } as SecureStorageManager

    /**
     * Every method on these proxies returns null, so the tests rely on the authenticator paths
     * they exercise leaving them uncalled.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun client(s: Storage, session: SessionIdInterceptor): OkHttpClient {
        val manager = storage(s)
        // Order on each request: SessionIdInterceptor, then TokenInterceptor; the authenticator
        // runs only when a 401 comes back.
        return OkHttpClient.Builder()
            .addInterceptor(session)
            .addInterceptor(TokenInterceptor(manager))
            .authenticator(SessionAuthenticator(unused<OkHttpClientBuilder>(), unused<ConfigManager>(), manager, session))
            .build()
    }

    @Test
    fun rejectedRequestIsSentAgainWithTheNewerStoredToken() {
        val stored = Storage(validToken)
        val session = SessionIdInterceptor()
        // The request brings its own Authorization header with a token the server refuses.
        val staleRequest = Request.Builder().url(base + "train/customer")
            .header(TokenInterceptor.HEADER_AUTHORIZATION, TokenInterceptor.bearer("expired-token")).build()

        client(stored, session).newCall(staleRequest).execute().use { response ->
            assertEquals(200, response.code)
            // A 401 prior response shows exactly one retry took place, and that retry succeeded.
            assertEquals(401, response.priorResponse!!.code)
            assertEquals(TokenInterceptor.bearer(validToken), response.request.header(TokenInterceptor.HEADER_AUTHORIZATION))
        }
    }

    @Test
    fun rejectedStoredTokenIsGivenUpSoTheCustomerSignsInAgain() {
        val session = SessionIdInterceptor()
        // The stored token is the refused one; the expected outcome is a 401 with no retry.
        client(Storage("expired-token"), session)
            .newCall(Request.Builder().url(base + "train/customer").build()).execute().use { response ->
                assertEquals(401, response.code)
                assertEquals(null, response.priorResponse)
            }
        // No stored token at all still ends in 401; the same SessionIdInterceptor is reused across
        // both clients.
        client(Storage(null), session)
            .newCall(Request.Builder().url(base + "train/customer").build()).execute().use { response ->
                assertEquals(401, response.code)
            }
    }
}
