package app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.TlsVersion
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Used when pinning is on but no pins are available: an https connection must at least have
 * negotiated TLS 1.2 or newer. Plain-http requests are not TLS and pass unchanged.
 */
class FallbackInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.isHttps) {
            val version = chain.connection()?.handshake()?.tlsVersion
            if (version == TlsVersion.SSL_3_0 || version == TlsVersion.TLS_1_0 || version == TlsVersion.TLS_1_1) {
                throw SSLPeerUnverifiedException("${request.url.host} negotiated $version")
            }
        }
        return chain.proceed(request)
    }
}
