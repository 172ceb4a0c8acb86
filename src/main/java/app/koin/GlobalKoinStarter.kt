/*
 * Starts one process-wide Koin application under a lock and keeps its Koin container for later
 * lookup. A second start throws KoinAppAlreadyStartedException. Calling get before start throws
 * IllegalStateException.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object GlobalKoinStarter : KoinStarter {

    private var koinApp: Koin? = null

    private var pendingApp: KoinApplication? = null

    private fun registerApp(application: KoinApplication) {
        if (koinApp != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")

        pendingApp = application
        koinApp = application.koin
    }

    override fun start(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
        return synchronized(this) {
            KoinApplication.init().also { app ->
                registerApp(app)
                // The app is registered before the declaration runs, so a declaration that throws
                // still leaves this container registered and blocks any later start.
                app.appDeclaration()
                app.createEagerInstances()
            }
        }
    }

    override fun get(): Koin = checkNotNull(koinApp) { "KoinApplication has not been started" }
}
