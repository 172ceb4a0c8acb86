package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The API-key interceptor of the default client: sends the app's key with every request.
 */
class DefaultInterceptor(private val apiKey: String = API_KEY) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(HEADER_API_KEY, apiKey).build())

    companion object {
        const val HEADER_API_KEY = "X-Api-Key"
        /** The key itself is not in the sources; this names the app to the replacement server. */
        const val API_KEY = "android-app"
    }
}
