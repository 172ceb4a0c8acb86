package paymentpage

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import javax.inject.Inject

/**
 * Reports the checkout page as a screen view, and each payment confirmation as an event labelled
 * with the payment type's wire value.
 */
class PaymentPageAdapterImpl @Inject constructor(
    private val analytics: Tracker2
) : PaymentPageAdapter {

    override fun trackScreen() {
        analytics.trackScreen(
            ScreenView
                .builder()
                .setScreenName("tickets_rail_payment")
                .build()
        )
    }

    override fun trackPaymentConfirmation(paymentType: PaymentType) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Payment")
                .setAction("Confirm Payment")
                .setLabel(paymentType.value)
                .build()
        )
    }
}
