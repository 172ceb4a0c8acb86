package app.network

import app.http.HttpClientConfig
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Inject

/**
 * Builds the API host's certificate pinner from the configured pins ("sha256/…", separated by
 * commas or new lines). No pinner comes back when there are no pins or the API is not on https:
 * pins only apply to TLS connections.
 */
class CertificatePinnerFactory(
    private val baseUrl: String,
    private val certData: () -> String
) {
    /** The app's client: the API endpoint, with the pins the remote configuration holds for it. */
    @Inject constructor(config: HttpClientConfig) : this(config.endpoint, config::certData)

    fun create(): CertificatePinner? {
        val url = baseUrl.toHttpUrlOrNull() ?: return null
        if (!url.isHttps) return null
        val pins = certData().split(',', '\n').map { it.trim() }.filter { it.startsWith("sha256/") }
        if (pins.isEmpty()) return null
        return CertificatePinner.Builder().add(url.host, *pins.toTypedArray()).build()
    }
}
