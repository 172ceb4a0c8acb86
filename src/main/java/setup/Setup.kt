package setup

import android.app.Application
import app.firebase.FirebaseAnalyticsLogger
import app.koin.startKoin
import org.koin.dsl.module

/**
 * The application's start-up wiring that sits outside Dagger: it starts Koin with the objects the
 * Koin-injected classes (the analytics trackers) ask for.
 */
object Setup {
    @JvmStatic
    fun setup(application: Application) {
        startKoin {
            modules(module {
                single { FirebaseAnalyticsLogger(application) }
            })
        }
    }
}
