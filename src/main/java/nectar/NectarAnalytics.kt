/*
 * Sends the Nectar feature's analytics to a Tracker2: execute() records a screen view named
 * "Nectar", and each other NectarEvents method sends one AnalyticsEvent with category "Nectar"
 * plus a fixed action and label.
 */
package nectar

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

/**
 * Class that reports the analytics of the Nectar feature.
 */
class NectarAnalytics(private val analytics: Tracker2) : NectarEvents {
    /** The Nectar card screen was shown. */
    override fun execute() = analytics.trackScreen(ScreenView.builder().setScreenName("Nectar").build())

    /**
     * Expression body: a new event is built on each call and the method returns whatever
     * analytics.trackEvent returns.
     */
    override fun onAddClicked() = analytics.trackEvent(
        AnalyticsEvent.factory.builder()
            .category("Nectar")
            .action("Add button clicked")
            .label("Add button clicked")
            .build()
    )

    override fun onSkipClicked() = analytics.trackEvent(
        AnalyticsEvent.factory.builder()
            .category("Nectar")
            .action("Skip button clicked")
            .label("Skip button clicked")
            .build()
    )

    override fun onNectarAdded() = analytics.trackEvent(
        AnalyticsEvent.factory.builder()
            .category("Nectar")
            .action("Nectar added successfully")
            .label("Nectar added successfully")
            .build()
    )

    /**
     * Both validation failures share the action "Validation error", so only the label tells them
     * apart.
     */
    override fun onInvalidCardNumber() = analytics.trackEvent(
        AnalyticsEvent.factory.builder()
            .category("Nectar")
            .action("Validation error")
            .label("Invalid card number")
            .build()
    )

    override fun onValidationEmptyField() = analytics.trackEvent(
        AnalyticsEvent.factory.builder()
            .category("Nectar")
            .action("Validation error")
            .label("Empty field")
            .build()
    )

    /**
     * Network and application failures share the action "Nectar add failed" and differ only by
     * label.
     */
    override fun onNectarAddNetworkError() = analytics.trackEvent(
        AnalyticsEvent.factory.builder()
            .category("Nectar")
            .action("Nectar add failed")
            .label("Nectar adding failed due to a network error")
            .build()
    )

    override fun onNectarAddAppError() = analytics.trackEvent(
        AnalyticsEvent.factory.builder()
            .category("Nectar")
            .action("Nectar add failed")
            .label("Nectar adding failed due to an application error")
            .build()
    )
}
