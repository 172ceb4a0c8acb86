/*
 * Sends the review-your-order screen's analytics. Execute logs one screen view. Every other method
 * builds one event with a fixed category and action, plus a label in all but the basket error, and
 * passes it to the injected Tracker2. trackScreenOpened is the one call that goes to the other
 * helper, by event name, instead. No method keeps state, so callers may invoke them in any order
 * and as often as the action occurs, and every call records a new event.
 */
package app.reviewyourorder

import android.content.Context
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import engagement.AnalyticsHelper
import javax.inject.Inject

/**
 * Both trackers are injected: analytics receives the screen view and every built event, while
 * apptentive receives only the screen-opened event.
 */
class ReviewOrderAnalyticsImpl @Inject constructor(
    private val analytics: Tracker2,
    private val apptentive: AnalyticsHelper
) : ReviewOrderAnalytics {

    /**
     * Serves as Action's execute and reports the screen view under the screen name
     * review_your_order.
     */
    override fun execute() {
        analytics.trackScreen(
            ScreenView.factory.builder()
                .screenName("review_your_order").build()
        )
    }

    /**
     * Seat, delivery, bike, CaltaRen and TravelCard changes each use their own category. The
     * remaining events share "Review your order".
     */
    override fun trackSeatReservationChange() {
        // Each method builds a new event through the factory builder on every call, so nothing is
        // reused between events.
        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Seat reservation in review your order screen")
            .action("Click to change seat reservation from review order")
            .label("Button to change seat reservation").build())
    }

    override fun trackChangeDeliveryOption() {
        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Delivery option in review your order screen")
            .action("Click to change delivery option from review order")
            .label("Button to change delivery option").build())
    }

    /**
     * Follows the same wording pattern as the seat and delivery change events: its own category
     * plus a "Click to change ... from review order" action.
     */
    override fun trackChangeBikeReservation() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Bike reservation in review your order screen")
            .action("Click to change bike reservation from review order")
            .label("Button to change bike reservation").build())
    }

    /**
     * Marks the move to the payment web page; the result of paying is reported separately by the
     * success, cancelled and failure methods.
     */
    override fun trackPaymentPageOpened() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Navigate to payment page from review order")
            .label("Open payment webview page from review order").build())
    }

    /**
     * The only event here built without a label, so it carries just a category and an action.
     */
    override fun trackBasketError() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Review your basket info error occurred").build())
    }

    /**
     * Google Pay, credit card and PayPal each have success, cancelled and failure events with
     * matching wording, so reports can compare outcomes across methods by label.
     */
    override fun trackGooglePaySuccess() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Show booking confirmation following successful google pay transaction")
            .label("Google pay transaction success").build())
    }

    /**
     * Cancelled is kept apart from failure: its action describes a return to the review screen
     * rather than a failure notice.
     */
    override fun trackGooglePayCancelled() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Return to review order following cancelled google pay transaction")
            .label("Google pay transaction cancelled").build())
    }

    /**
     * Shares its category with the credit card and PayPal failures; only the action and label name
     * the method.
     */
    override fun trackGooglePayFailure() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Communicate payment failure following unsuccessful google pay transaction")
            .label("Google pay transaction failure").build())
    }

    /**
     * The selected events record the tap on a payment method and are separate from the outcome
     * events.
     */
    override fun trackGooglePaySelected() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Tap to select google pay payment method")
            .label("Button to select google pay payment method").build())
    }

    /**
     * Pairs with the credit card success, cancelled and failure events, which report what happened
     * after this selection.
     */
    override fun trackCreditCardSelected() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Tap to select credit card payment method")
            .label("Button to select credit card payment method").build())
    }

    override fun trackCreditCardSuccess() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Show booking confirmation following successful credit card transaction")
            .label("Credit card transaction success").build())
    }

    override fun trackCreditCardCancelled() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Return to review order following cancelled credit card transaction")
            .label("Credit card transaction cancelled").build())
    }

    override fun trackCreditCardFailure() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Communicate payment failure following unsuccessful credit card transaction")
            .label("Credit card transaction failure").build())
    }

    /**
     * PayPal events reuse the Google Pay and credit card wording with the method name swapped; the
     * selected action writes it as paypal in lower case.
     */
    override fun trackPayPalSuccess() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Show booking confirmation following successful PayPal transaction")
            .label("PayPal transaction success").build())
    }

    override fun trackPayPalCancelled() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Return to review order following cancelled PayPal transaction")
            .label("PayPal transaction cancelled").build())
    }

    override fun trackPayPalFailure() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Communicate payment failure following unsuccessful PayPal transaction")
            .label("PayPal transaction failure").build())
    }

    override fun trackPayPalSelected() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Tap to select paypal payment method")
            .label("Button to select paypal payment method").build())
    }

    /**
     * Register and sign-in events use the shared category and describe leaving this screen for the
     * account flows.
     */
    override fun trackRegisterClick() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Click to register here from review order")
            .label("Button to navigate to registration screen from review order").build())
    }

    override fun trackSignInClick() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Click to sign in to purchase from review order")
            .label("Button to sign in from review order").build())
    }

    override fun trackChangeCaltaRen() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("CaltaRen option inside review your order screen")
            .action("Click to change CaltaRen from review order")
            .label("Button to change CaltaRen from review order").build())
    }

    override fun trackServiceSummaryClick() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Review your order")
            .action("Click to service summary from review order")
            .label("Button to navigate to service summary from review order").build())
    }

    override fun trackTravelCardChange() {

        analytics.trackEvent(AnalyticsEvent.factory.builder()
            .category("Travelcard in review your order screen")
            .action("Click to change TravelCard from review order")
            .label("Button to change TravelCard from review order").build())
    }

    /**
     * Goes to the helper rather than Tracker2, under the event name reviewYourOrderOpened, and
     * passes the nullable context through unchanged.
     */
    override fun trackScreenOpened(context: Context?) {
        apptentive.trackEvent(context, "reviewYourOrderOpened")
    }
}
