package app.http

import app.config.FeatureConfig

/** The pins are read from the remote configuration at each call, so a fetched update applies. */
class HttpClientConfigImpl(
    override val endpoint: String,
    private val remoteConfigProvider: FeatureConfig
) : HttpClientConfig {
    override fun certData(): String = remoteConfigProvider.getCertData()
}
