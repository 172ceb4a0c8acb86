/*
 * Adds a Bearer Authorization header, built from the stored token, to each request that has none;
 * SessionAuthenticator compares against bearer() to decide on a retry.
 */
package app.network

import com.selridex.app.persistence.SecureStorageManager
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Sends the signed-in customer's token; requests of a signed-out customer go without one.
 */
class TokenInterceptor @Inject constructor(
    private val secureStorageManager: SecureStorageManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = secureStorageManager.userAuthToken
        // An Authorization header that is already set, such as the one on SessionAuthenticator's
        // retry, is kept as it is.
        if (token.isNullOrEmpty() || request.header(HEADER_AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(HEADER_AUTHORIZATION, bearer(token)).build())
    }

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"

        fun bearer(token: String) = "Bearer $token"
    }
}
