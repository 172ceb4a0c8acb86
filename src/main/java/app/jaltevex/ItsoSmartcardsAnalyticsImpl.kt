/*
 * Sends each smartcard screen event to Tracker2 as an AnalyticsEvent under one category, with
 * action and label set to the same text. execute records a screen view by name instead.
 */
package app.jaltevex

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

class ItsoSmartcardsAnalyticsImpl(private val analytics: Tracker2) : ItsoSmartcardsAnalytics{

    companion object {
        /**
         * Category shared by all five events. The screen view in execute does not carry it.
         */
        private const val CATEGORY = "ITSO Delivery Smartcards"
    }

    override fun execute() {
        analytics.trackScreen(ScreenView.factory.builder().setScreenName("itso_delivery_smartcards").build())
    }

    override fun onSmartcardsEmpty() {
        // Action and label repeat one string, so either field identifies the event.
        analytics.trackEvent(AnalyticsEvent.factory.builder().setCategory(CATEGORY).setAction("get smartcards result empty").setLabel("get smartcards result empty").build())
    }

    override fun onSmartcardsFailed() {
        analytics.trackEvent(AnalyticsEvent.factory.builder().setCategory(CATEGORY).setAction("get smartcards result failed").setLabel("get smartcards result failed").build())

    }

    override fun onSmartcardsNotEmpty() {
        analytics.trackEvent(AnalyticsEvent.factory.builder().setCategory(CATEGORY).setAction("get smartcards result not empty").setLabel("get smartcards result not empty").build())
    }

    override fun onContinueClicked() {
        analytics.trackEvent(AnalyticsEvent.factory.builder().setCategory(CATEGORY).setAction("ITSO Delivery continue clicked").setLabel("ITSO Delivery continue clicked").build())
    }

    override fun onCancelClicked() {
        analytics.trackEvent(AnalyticsEvent.factory.builder().setCategory(CATEGORY).setAction("ITSO Delivery cancelled clicked").setLabel("ITSO Delivery cancelled clicked").build())
    }
}
