package app.http

/**
 * What the HTTP client pins: the endpoint it calls and the certificate pins ("sha256/…") that the
 * remote configuration holds for it.
 */
interface HttpClientConfig {
    val endpoint: String

    fun certData(): String
}
