package features

import android.app.Application

/**
 * The in-app feedback (Apptentive) helper as the app graph binds it: the event helper the
 * trackers take, plus the registration the application runs at start.
 */
interface AnalyticsHelper : app.apptentive.AnalyticsHelper {
    fun register(application: Application)
}
