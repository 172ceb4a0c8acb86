package analytics

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

/**
 * Onboarding events through the app's tracker: each slide shown is a screen view of its own
 * number, and skipping is an event.
 */
class OnboardingAnalyticsImpl(private val tracker: Tracker2) : OnboardingAnalytics {

    override fun trackSkipClicked() {
        tracker.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Onboarding")
                .setAction("Skip")
                .setLabel("Button to skip the onboarding slides")
                .build()
        )
    }

    override fun trackSlideViewed(slide: Int) {
        tracker.trackScreen(ScreenView.builder().setScreenName("onboarding_slide_$slide").build())
    }
}
