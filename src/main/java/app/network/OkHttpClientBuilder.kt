package app.network

import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Assembles the API's OkHttpClient: NetworkModule adds the interceptors and the authenticator of
 * the chosen back end, then builds.
 */
interface OkHttpClientBuilder {
    fun addInterceptor(interceptor: Interceptor): OkHttpClientBuilder

    fun addAuthenticator(authenticator: Authenticator): OkHttpClientBuilder

    fun addCertificatePinner(certificatePinner: CertificatePinner): OkHttpClientBuilder

    fun build(): OkHttpClient
}
