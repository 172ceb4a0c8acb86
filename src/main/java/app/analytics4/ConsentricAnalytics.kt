/*
 * Turns consent-preference screen callbacks into analytics. Six of the Analytics2 callbacks each
 * build one AnalyticsEvent under the shared "Consentric Communication Preferences" category, with
 * their own action and label, and pass it to Tracker2.trackEvent. execute instead records a single
 * screen view named "consentric_communication_preferences". The class holds no state beyond the
 * injected tracker, so callbacks may arrive in any order or repeat, and each call produces exactly
 * one tracking call.
 */
package app.analytics4

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.consentric.Analytics2

/**
 * The tracker is supplied by the caller and used as given; this class only builds events and
 * forwards them to it.
 */
class ConsentricAnalytics(private val analytics: Tracker2) : Analytics2 {

    /**
     * The action and label here are inline strings rather than companion constants, so renaming
     * this action means editing this call as well as the constants below.
     */
    override fun onDismissed() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory(CONSENTRIC_COMMUNICATION_PREFERENCES)
                .setAction("Consentric communication preferences dismissed without submission")
                .setLabel("Dismissed without submission")
                .build()
        )
    }

    override fun execute() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("consentric_communication_preferences")
                .build()
        )
    }

    override fun onSubmitted() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory(CONSENTRIC_COMMUNICATION_PREFERENCES)
                .setAction(CONSENTRIC_COMMUNICATION_PREFERENCES_SUBMIT_SUCCESS_ACTION)
                .setLabel("Preferences submitted")
                .build()
        )
    }

    override fun onSubmitFailure() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory(CONSENTRIC_COMMUNICATION_PREFERENCES)
                .setAction(CONSENTRIC_COMMUNICATION_PREFERENCES_SUBMIT_FAILURE_ACTION)
                .setLabel("Submission failed")
                .build()
        )
    }

    override fun onAuthorisationFailure() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory(CONSENTRIC_COMMUNICATION_PREFERENCES)
                .setAction(CONSENTRIC_COMMUNICATION_PREFERENCES_AUTHORISATION_FAILURE_ACTION)
                .setLabel("Authorisation failed")
                .build()
        )
    }

    override fun onLoadFailure() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory(CONSENTRIC_COMMUNICATION_PREFERENCES)
                .setAction(CONSENTRIC_COMMUNICATION_PREFERENCES_LOAD_FAILURE_ACTION)
                .setLabel("Load failure")
                .build()
        )
    }

    override fun onWidgetLoadFailure() {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory(CONSENTRIC_COMMUNICATION_PREFERENCES)
                .setAction("Consentric communication preferences widget load failure")
                .setLabel("Widget load failure")
                .build()
        )
    }

    /**
     * All six events share the category constant, so changing its text moves every one of them to
     * a different grouping in reports; the action constants are private and used only by the
     * callbacks above.
     */
    companion object {
        private const val CONSENTRIC_COMMUNICATION_PREFERENCES =
            "Consentric Communication Preferences"
        private const val CONSENTRIC_COMMUNICATION_PREFERENCES_LOAD_FAILURE_ACTION =
            "Consentric communication preferences load failure"
        private const val CONSENTRIC_COMMUNICATION_PREFERENCES_AUTHORISATION_FAILURE_ACTION =
            "Consentric communication preferences authorisation failure"
        private const val CONSENTRIC_COMMUNICATION_PREFERENCES_SUBMIT_FAILURE_ACTION =
            "Consentric communication preferences submit failure"
        private const val CONSENTRIC_COMMUNICATION_PREFERENCES_SUBMIT_SUCCESS_ACTION =
            "Consentric communication preferences submitted successfully"
    }
}
