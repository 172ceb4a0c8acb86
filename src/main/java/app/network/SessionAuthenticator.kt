package app.network

import com.selridex.app.persistence.SecureStorageManager
import config.ConfigManager as ConfigManager2
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers the API's 401. The rejected session is dropped; the request is sent once more when a
 * newer customer token has been stored since it left, and given up otherwise (the caller then sees
 * the 401 and asks the customer to sign in again).
 */
class SessionAuthenticator(
    private val okHttpClientBuilder: OkHttpClientBuilder,
    private val configManager: ConfigManager2,
    private val secureStorageManager: SecureStorageManager,
    private val sessionIdInterceptor: SessionIdInterceptor
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        sessionIdInterceptor.clearSession()
        if (response.priorResponse != null) return null

        val token = secureStorageManager.userAuthToken
        if (token.isNullOrEmpty()) return null

        val sent = response.request.header(TokenInterceptor.HEADER_AUTHORIZATION)
        val fresh = TokenInterceptor.bearer(token)
        if (sent == fresh) return null

        return response.request.newBuilder()
            .header(TokenInterceptor.HEADER_AUTHORIZATION, fresh)
            .removeHeader(SessionIdInterceptor.HEADER_SESSION_ID)
            .build()
    }
}
