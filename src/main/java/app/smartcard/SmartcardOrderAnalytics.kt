/*
 * Reports the order-smartcard screen to Tracker2. execute records the "order_smartcard" screen
 * view, and the two click callbacks send "Order Smartcard" category events through a private
 * helper.
 */
package app.smartcard

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView

class SmartcardOrderAnalytics(private val analytics: Tracker2) : SmartcardOrderTracker {

    /**
     * Obtains the builder through AnalyticsEvent.factory rather than through
     * AnalyticsEvent.builder(), which the other trackers use.
     */
    private fun trackEvent(action: String, label: String) {
        analytics.trackEvent(
            AnalyticsEvent.factory.builder()
                .setCategory("Order Smartcard")
                .setAction(action)
                .setLabel(label)
                .build()
        )
    }

    override fun execute() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("order_smartcard")
                .build()
        )
    }

    override fun onBuyDifferentTicketClicked() {
        trackEvent(
            "Click to purchase different ticket",
            "Button to navigate to buy screen from order smartcard page"
        )
    }

    override fun onOrderSmartcardClicked() {
        trackEvent(
            "Click to order smartcard",
            "Button to navigate to order smartcard link from order smartcard page"
        )
    }
}
