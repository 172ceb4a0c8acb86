package app.network

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * The API speaks JSON: every request asks for it and, unless it says otherwise, declares it.
 */
class ContentTypeInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().header(HEADER_ACCEPT, JSON)
        if (request.header(HEADER_CONTENT_TYPE) == null) builder.header(HEADER_CONTENT_TYPE, JSON)
        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER_ACCEPT = "Accept"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val JSON = "application/json"
    }
}
