/*
 * Converts the TV tab's two analytics calls into the tracker's screen-view and event formats,
 * using fixed names and labels.
 */
package tvanalytics

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

/**
 * Reports the TV tab through the app's tracker.
 */
class TvPresenterImpl(private val tracker: Tracker2) : TvPresenter {

    override fun trackScreenView() {
        // The screen name is a fixed string, so every visit to the tab is reported under the same
        // name.
        tracker.trackScreen(ScreenView.builder().setScreenName("tv_screen").build())
    }

    override fun trackEntertainmentOpened() {
        tracker.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("TV")
                .setAction("Entertainment opened")
                .setLabel("Button to open the on-board entertainment")
                .build()
        )
    }
}
