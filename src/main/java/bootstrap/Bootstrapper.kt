package bootstrap

import android.app.Application
import app.auth.Settings2
import app.kmm.config.KmmConfig
import app.services.ServiceInitializer

/**
 * Starts the shared (multiplatform) layer once per process, last in the application's start-up:
 * it keeps the layer's configuration and the app's sign-in settings for the layer's calls.
 */
class Bootstrapper private constructor(
    val application: Application,
    val config: KmmConfig,
    val settings: Settings2,
    val serviceInitializer: ServiceInitializer
) {
    companion object {
        /** The started layer; null before start. */
        @Volatile
        var current: Bootstrapper? = null
            private set

        /** A second start keeps the first one's configuration. */
        @JvmStatic
        @Synchronized
        fun start(application: Application, config: KmmConfig, settings: Settings2, serviceInitializer: ServiceInitializer): Bootstrapper =
            current ?: Bootstrapper(application, config, settings, serviceInitializer).also { current = it }
    }
}
