/*
 * Groups the connection settings, app identity and network logging flag into one immutable value.
 */
package app.kmm.config

data class KmmConfig(
    val baseUrl: String,
    val appKey: String,
    val appPlatform: String,
    val versionNumber: String,
    val withNetworkLogging: Boolean,
)
