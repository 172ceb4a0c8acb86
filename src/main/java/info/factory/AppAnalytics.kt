package info.factory

import app.analytics.Tracker2
import app.analytics3.ScreenView
import javax.inject.Inject

/**
 * The upgrade screen's analytics: one screen view each time the screen stops (the name the
 * upgrade presenter uses for it).
 */
class AppAnalytics @Inject constructor(private val tracker: Tracker2) {

    fun onStop() {
        tracker.trackScreen(ScreenView.builder().setScreenName("upgrade_screen").build())
    }
}
