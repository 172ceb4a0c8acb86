/*
 * Sends analytics for the Mistral train information screen through the injected Tracker2, which is
 * also passed to the superclass. It logs one event when the refresh button is tapped and a screen
 * view named train_information. reportError is not overridden here, so the superclass must supply
 * it.
 */
package app.braleria

import javax.inject.Inject
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.di.analytics.MistralErrorReporter

class TrainInformationPresenter @Inject constructor(private val analytics: Tracker2): MistralErrorReporter(analytics), TrainInformationView {

    override fun refreshMistralData() {
        // Category, action and label are fixed strings, so every tap logs an identical event.
        analytics.trackEvent(
                AnalyticsEvent.factory.builder()
                        .setCategory("Mistral Train Information")
                        .setAction("Refresh Mistral data button tapped")
                        .setLabel("Refresh Mistral data button tapped from the Train Information Screen")
                        .build()
        )
    }

    override fun trackScreenView() {
        val screenView = ScreenView.factory.builder()
            .setScreenName("train_information")
            .build()

        analytics.trackScreen(screenView)
    }
}
