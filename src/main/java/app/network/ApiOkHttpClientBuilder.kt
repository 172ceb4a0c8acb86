/*
 * Wraps one OkHttpClient.Builder that the client setup extends step by step. Each add method
 * changes that builder and returns this for chaining, and build appends the logging interceptor
 * before building.
 */
package app.network

import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Starts every client with the content-type, API-key and app-version interceptors; logging is
 * added last so that it shows the headers the others set.
 */
class ApiOkHttpClientBuilder(
    contentTypeInterceptor: ContentTypeInterceptor,
    private val loggingInterceptor: Interceptor,
    apiKeyInterceptor: Interceptor,
    appVersionInterceptor: AppVersionInterceptor
) : OkHttpClientBuilder {

    private val builder = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .addInterceptor(contentTypeInterceptor)
        .addInterceptor(apiKeyInterceptor)
        .addInterceptor(appVersionInterceptor)

    override fun addInterceptor(interceptor: Interceptor): OkHttpClientBuilder {
        builder.addInterceptor(interceptor)
        return this
    }

    /**
     * OkHttp keeps one authenticator, so a second call replaces the first; the pinner setter below
     * behaves the same way.
     */
    override fun addAuthenticator(authenticator: Authenticator): OkHttpClientBuilder {
        builder.authenticator(authenticator)
        return this
    }

    override fun addCertificatePinner(certificatePinner: CertificatePinner): OkHttpClientBuilder {
        builder.certificatePinner(certificatePinner)
        return this
    }

    /**
     * Each call appends logging to the shared builder again, so a second build gives a client that
     * logs twice.
     */
    override fun build(): OkHttpClient = builder.addInterceptor(loggingInterceptor).build()

    private companion object {
        // Sixty seconds applies separately to connecting, reading and writing.
        const val TIMEOUT_SECONDS = 60L
    }
}
