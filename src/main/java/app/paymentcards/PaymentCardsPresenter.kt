/*
 * Reports payment card analytics through Tracker2 and hands feedback prompts to the apptentive
 * helper. execute logs the payment_cards screen view. The three pay callbacks each log an event
 * with the same category and action and differ only in label, so reports can tell apart new saved,
 * new unsaved and existing card payments.
 */
package app.paymentcards

import android.content.Context
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import apptentive.AnalyticsHelper
import javax.inject.Inject

class PaymentCardsPresenter @Inject constructor(
    private val analytics: Tracker2,
    private val apptentive: AnalyticsHelper
) : PaymentCardsView {

    override fun execute() {
        analytics.trackScreen(ScreenView.builder()
            .setScreenName("payment_cards")
            .build())
    }

    override fun onPayWithNewCardSaved() {
        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .setCategory("Payment Cards")
            .setAction("Pay with Payment Card")
            .setLabel("Pay with New Card and Save")
            .build())
    }

    override fun onPayWithNewCardNotSaved() {
        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .setCategory("Payment Cards")
            .setAction("Pay with Payment Card")
            .setLabel("Pay with New Card and do not Save")
            .build())
    }

    override fun onPayWithExistingCard() {
        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .setCategory("Payment Cards")
            .setAction("Pay with Payment Card")
            .setLabel("Pay with Existing Card")
            .build())
    }

    override fun openPaymentCardFeedback(context: Context?) {
        // The context is passed on as given, even when null, with the fixed event name
        // selectPaymentCardOpened.
        apptentive.engage(context, "selectPaymentCardOpened")
    }
}
