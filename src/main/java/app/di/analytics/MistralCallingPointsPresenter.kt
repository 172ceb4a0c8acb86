/*
 * Sends calling points analytics to Tracker2. Each listener callback builds one event under the
 * category "Mistral Calling Points" and sends it straight away. trackScreenView records the screen
 * name instead. The class keeps no state, so the callbacks can come in any order. reportError is
 * not declared here; the class inherits it from MistralErrorReporter, which is handed the same
 * tracker.
 */
package app.di.analytics

import javax.inject.Inject
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

/**
 * The same Tracker2 instance is passed to the superclass, so error events and these events go to
 * one tracker.
 */
class MistralCallingPointsPresenter @Inject constructor(private val mAnalytics: Tracker2) : MistralErrorReporter(mAnalytics), MistralCallingPointsListener {

    override fun viewFacilities() {
        mAnalytics.trackEvent(
                AnalyticsEvent.builder()
                        .setCategory("Mistral Calling Points")
                        .setAction("Mistral view facilities button tapped")
                        .setLabel("Mistral view facilities button tapped to take user to the Train Information Screen")
                        .build()
        )
    }

    override fun refreshData() {
        mAnalytics.trackEvent(
                AnalyticsEvent.builder()
                        .setCategory("Mistral Calling Points")
                        .setAction("Refresh Mistral data button tapped")
                        .setLabel("Refresh Mistral data button tapped from the Calling Points Screen")
                        .build()
        )
    }

    /**
     * The label says first time, but nothing here checks that; the caller decides how often this
     * fires.
     */
    override fun onDataLoaded() {
        mAnalytics.trackEvent(
                AnalyticsEvent.builder()
                        .setCategory("Mistral Calling Points")
                        .setAction("Mistral data loaded")
                        .setLabel("Mistral data loaded successfully for first time on the Calling Points Screen")
                        .build()
        )
    }

    /**
     * Overrides the screen-view hook that comes through MistralCallingPointsListener, and sends a
     * ScreenView rather than an AnalyticsEvent.
     */
    override fun trackScreenView() {
        mAnalytics.trackScreen(
                ScreenView.builder()
                        .setScreenName("rail_calling_points")
                        .build()
        )
    }

    /**
     * Sends its own action, separate from viewFacilities, even though the label names the same
     * Train Information Screen as the destination.
     */
    override fun onTrainTapped() {
        mAnalytics.trackEvent(
                AnalyticsEvent.builder()
                        .setCategory("Mistral Calling Points")
                        .setAction("Mistral train tapped")
                        .setLabel("Mistral train tapped on the Calling Points Screen to take user to the Train Information Screen")
                        .build()
        )
    }
}
