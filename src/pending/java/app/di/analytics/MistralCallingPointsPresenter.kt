package app.di.analytics

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

/**
 * reportError comes from MistralErrorReporter, and both parents share the same tracker. Every
 * event here uses the "Mistral Calling Points" category.
 */
class MistralCallingPointsPresenter(private val mAnalytics: Tracker2) : MistralErrorReporter(mAnalytics), MistralCallingPointsListener {

    override fun viewFacilities() {
        mAnalytics.trackEvent(
                AnalyticsEvent.builder()
                        .category("Mistral Calling Points")
                        .action("Mistral view facilities button tapped")
                        .label("Mistral view facilities button tapped to take user to the Train Information Screen")
                        .build()
        )
    }

    override fun refreshData() {
        mAnalytics.trackEvent(
                AnalyticsEvent.builder()
                        .category("Mistral Calling Points")
                        .action("Refresh Mistral data button tapped")
                        .label("Refresh Mistral data button tapped from the Calling Points Screen")
                        .build()
        )
    }

    /**
     * Each call sends one event. Nothing in this class limits it to the first load, so callers
     * must decide when it fires.
     */
    override fun onDataLoaded() {
        mAnalytics.trackEvent(
                AnalyticsEvent.builder()
                        .category("Mistral Calling Points")
                        .action("Mistral data loaded")
                        .label("Mistral data loaded successfully for first time on the Calling Points Screen")
                        .build()
        )
    }

    /**
     * The screen name must stay stable for screen views to group together in reports.
     */
    override fun trackScreenView() {
        mAnalytics.trackScreen(
                ScreenView.builder()
                        .screenName("rail_calling_points")
                        .build()
        )
    }

    override fun onTrainTapped() {
        mAnalytics.trackEvent(
                AnalyticsEvent.builder()
                        .category("Mistral Calling Points")
                        .action("Mistral train tapped")
                        .label("Mistral train tapped on the Calling Points Screen to take user to the Train Information Screen")
                        .build()
        )
    }
}
