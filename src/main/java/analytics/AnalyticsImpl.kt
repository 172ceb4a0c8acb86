/*
 * Implements four tracker interfaces in one injected object. The e-commerce calls are forwarded by
 * Kotlin delegation to an EcommerceTracker created with each instance. The preferences calls are
 * one-line forwards to a ConsentricAnalytics helper. The smartcard and wallet calls build events
 * through two private helpers that fix the category, and all of these share the single injected
 * Tracker2.
 */
package analytics

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics4.ConsentricAnalytics
import javax.inject.Inject

/**
 * The e-commerce events go to Firebase through [EcommerceTracker]; the communication preferences
 * events go to [Tracker2] through [ConsentricAnalytics]; the smartcard ticket load attempts go to
 * [Tracker2] as events, and so do the wallet screen's.
 */
class AnalyticsImpl @Inject constructor(private val analytics: Tracker2) :
    AnalyticsTracker by EcommerceTracker(), Analytics2, ticketanalytics.AnalyticsTracker,
    walletanalytics.WalletAnalytics {

    /**
     * Built once per instance over the injected tracker, so every preferences call goes through
     * the same helper.
     */
    private val preferences = ConsentricAnalytics(analytics)

    override fun trackScreenView() = preferences.execute()

    override fun trackCancel() = preferences.onDismissed()

    override fun trackFormLoadFailed() = preferences.onWidgetLoadFailure()

    override fun trackFormSubmitted() = preferences.onSubmitted()

    override fun trackFormSubmitFailed() = preferences.onSubmitFailure()

    override fun trackOfflineError() = preferences.onAuthorisationFailure()

    override fun trackLoadError() = preferences.onLoadFailure()

    /**
     * Both load-attempt events use category Smartcard and differ only in action; the count and the
     * code go into the label.
     */
    override fun trackLoadAttemptsFinished(attempts: Int, errorCode: String) =
        trackLoadAttempt("Load Attempts Finished", attempts, errorCode)

    override fun trackLoadAttemptFailed(attempts: Int, errorCode: String) =
        trackLoadAttempt("Load Attempt Failed", attempts, errorCode)

    override fun trackTicketClicked(ticketType: String) = trackWallet("Ticket Clicked", ticketType)

    override fun trackUserStateChanged() = trackWallet("User State Changed")

    override fun trackLoginWithTickets() = trackWallet("Login", "With Tickets")

    override fun trackLoginNoTickets() = trackWallet("Login", "No Tickets")

    override fun trackOpenedWithTickets() = trackWallet("Opened", "With Tickets")

    override fun trackOpenedNoTickets() = trackWallet("Opened", "No Tickets")

    /**
     * An event given no label sends an empty string. Example: trackLoginNoTickets sends category
     * Wallet, action Login, label No Tickets.
     */
    private fun trackWallet(action: String, label: String = "") {
        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .setCategory("Wallet")
            .setAction(action)
            .setLabel(label)
            .build())
    }

    /**
     * Example: 3 attempts with code E42 give the label attempts: 3, error: E42.
     */
    private fun trackLoadAttempt(action: String, attempts: Int, errorCode: String) {
        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .setCategory("Smartcard")
            .setAction(action)
            .setLabel("attempts: $attempts, error: $errorCode")
            .build())
    }
}
