/*
 * Checks the app's OkHttp interceptors with no network. Server, added as the last interceptor,
 * records each request and answers 200 with chosen headers, so the test sees each request exactly
 * as the earlier interceptors left it. Covers the headers from ApiOkHttpClientBuilder, a session
 * id carried from one response into later requests, and when CertificatePinnerFactory returns a
 * pinner.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NetworkInterceptorsTest {

    /** Stands where the server would: records each request and answers with [headers]. */
    private class Server(private val headers: Map<String, String> = emptyMap()) : Interceptor {
        val requests = mutableListOf<Request>()
        override fun intercept(chain: Interceptor.Chain): Response {
            requests += chain.request()
            val builder = Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body("{}".toResponseBody())
            headers.forEach { (k, v) -> builder.header(k, v) }
            return builder.build()
        }
    }

    /**
     * close() releases the response body; each call is made only for the request it records.
     */
    private fun call(client: OkHttpClient, url: String = "http://127.0.0.1:8080/api/v3/pico/train/basket") =
        client.newCall(Request.Builder().url(url).build()).execute().close()

    @Test
    fun apiClientSendsJsonApiKeyAndAppVersionHeaders() {
        val server = Server()
        // The second argument is a pass-through interceptor that forwards each request unchanged.
        val client = ApiOkHttpClientBuilder(
            ContentTypeInterceptor(), Interceptor { it.proceed(it.request()) }, DefaultInterceptor(),
            AppVersionInterceptor("4.49.0")
        ).addInterceptor(server).build()

        call(client)

        val sent = server.requests.single()
        assertEquals("application/json", sent.header("Accept"))
        assertEquals("application/json", sent.header("Content-Type"))
        assertEquals(DefaultInterceptor.API_KEY, sent.header(DefaultInterceptor.HEADER_API_KEY))
        assertEquals("4.49.0", sent.header(AppVersionInterceptor.HEADER_APP_VERSION))
        assertEquals("android", sent.header(AppVersionInterceptor.HEADER_PLATFORM))
    }

    @Test
    fun sessionIdFromAResponseIsSentBackUntilCleared() {
        val session = SessionIdInterceptor()
        val server = Server(mapOf(SessionIdInterceptor.HEADER_SESSION_ID to "s-1"))
        // Session sits before Server, so it sees each response on its way back and can pick up its
        // header.
        val client = OkHttpClient.Builder().addInterceptor(session).addInterceptor(server).build()

        // Request 0 carries no id. Its response sets s-1, request 1 carries s-1, clearSession
        // drops it, and request 2 goes without it.
        call(client)
        call(client)
        session.clearSession()
        call(client)

        assertNull(server.requests[0].header(SessionIdInterceptor.HEADER_SESSION_ID))
        assertEquals("s-1", server.requests[1].header(SessionIdInterceptor.HEADER_SESSION_ID))
        // The third request went without it; its response handed the id out again.
        assertNull(server.requests[2].header(SessionIdInterceptor.HEADER_SESSION_ID))
        assertEquals("s-1", session.sessionId)
    }

    @Test
    fun pinningAppliesOnlyToAnHttpsApiWithPins() {
        val pin = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="

        // A plain-http local server is never pinned, whatever the pins.
        assertNull(CertificatePinnerFactory("http://127.0.0.1:8080/api/v3/pico/") { pin }.create())
        // An empty pin string yields no pinner, even for https.
        assertNull(CertificatePinnerFactory("https://api.example/api/v3/pico/") { "" }.create())

        val pinner = CertificatePinnerFactory("https://api.example/api/v3/pico/") { pin }.create()
        // The pinner's pattern is the host alone, taken from the base URL with the path dropped.
        assertEquals(listOf("api.example"), pinner!!.pins.map { it.pattern })
    }
}
