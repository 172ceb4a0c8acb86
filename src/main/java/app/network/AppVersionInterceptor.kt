/*
 * Sets two headers on every request, the injected version name and the fixed platform value,
 * replacing any value already set under those names.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject
import javax.inject.Named

/**
 * Tells the server which app release and platform sends the request.
 */
class AppVersionInterceptor @Inject constructor(@Named("versionName") private val versionName: String) : Interceptor {
    /**
     * Only the request is rewritten; the response comes back untouched.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER_APP_VERSION, versionName)
                .header(HEADER_PLATFORM, PLATFORM)
                .build()
        )

    companion object {
        const val HEADER_APP_VERSION = "X-App-Version"
        const val HEADER_PLATFORM = "X-App-Platform"
        const val PLATFORM = "android"
    }
}
