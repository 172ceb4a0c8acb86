package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the server's session: the id a response hands out is sent back on every later request
 * until the session is cleared (SessionAuthenticator clears it when the server rejects it).
 */
open class SessionIdInterceptor : Interceptor {

    @Volatile
    var sessionId: String? = null
        private set

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val current = sessionId
        val response = chain.proceed(
            if (current == null) request
            else request.newBuilder().header(HEADER_SESSION_ID, current).build()
        )
        response.header(HEADER_SESSION_ID)?.takeIf { it.isNotEmpty() }?.let { sessionId = it }
        return response
    }

    fun clearSession() {
        sessionId = null
    }

    companion object {
        const val HEADER_SESSION_ID = "X-Session-Id"
    }
}
