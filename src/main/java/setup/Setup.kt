package setup

import android.app.Application
import analytics.AnalyticsTracker
import analytics.EcommerceTracker
import app.analytics.mapping.AnalyticsSearchEvents
import app.analytics.mapping.SearchEventListener
import app.firebase.FirebaseAnalyticsLogger
import app.koin.GlobalKoinStarter
import app.koin.startKoin
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

/**
 * The application's start-up wiring that sits outside Dagger: it starts Koin with the objects the
 * Koin-injected classes (the analytics trackers) ask for. KoinComponent classes find it through the
 * library's GlobalContext.
 */
object Setup {
    @JvmStatic
    fun setup(application: Application) {
        val trackers = module {
            single { FirebaseAnalyticsLogger(application) }
            single<SearchEventListener> { AnalyticsSearchEvents() }
            single<AnalyticsTracker> { EcommerceTracker() }
        }
        // A process starts Koin once. A host that creates the Application again in the same
        // process (Robolectric, once per test) hands the new one to the running Koin instead.
        val running = runCatching { GlobalKoinStarter.get() }.getOrNull()
        if (running != null) {
            running.loadModules(listOf(trackers), allowOverride = true)
        } else {
            GlobalContext.startKoin(startKoin { modules(trackers) })
        }
    }
}
