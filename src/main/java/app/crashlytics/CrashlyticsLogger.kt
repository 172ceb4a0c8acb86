/*
 * Forwards log messages, exceptions and key-value pairs to Firebase Crashlytics, but only while
 * enabled, which starts out false in debug builds; flush initialises the Firebase app and switches
 * collection on.
 */
package app.crashlytics

import javax.inject.Inject
import android.content.Context
import app.analytics.Logger2
import app.services.ServiceInitializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.FirebaseApp
import com.avantiwestcoast.BuildConfig

class CrashlyticsLogger @Inject constructor(private val context: Context) : Logger2, ServiceInitializer, analytics.CrashReporter {

    /**
     * False in debug builds, where every logging method does nothing.
     */
    private var enabled: Boolean = !BuildConfig.DEBUG
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun flush() {
        if (enabled) {
            FirebaseApp.initializeApp(context)
            crashlytics.setCrashlyticsCollectionEnabled(true)
        }
    }

    override fun logMessage(message: String) {
        if (enabled) crashlytics.log(message)
    }


    override fun logError(e: Throwable) {
        // Records the throwable as a non-fatal report rather than a crash.
        if (enabled) crashlytics.recordException(e)
    }


    override fun logEvent(key: String, value: String?) {
        // A null value is stored as an empty string under the key.
        if (enabled) crashlytics.setCustomKey(key, value ?: "")
    }
}
