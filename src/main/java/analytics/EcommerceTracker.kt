/*
 * Implements AnalyticsTracker by turning each checkout-funnel callback into one AnalyticsEvent
 * with a fixed event name. The event's parameters come from a builder method on the callback's
 * data object. Every event goes to the same FirebaseAnalyticsLogger, and the class keeps no other
 * state, so callbacks may arrive in any order.
 */
package analytics

import app.analytics.event.AnalyticsEvent
import app.firebase.FirebaseAnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EcommerceTracker: AnalyticsTracker, KoinComponent {

    /**
     * Koin's inject() resolves lazily, so the logger must be registered in Koin before the first
     * tracking call, not before construction.
     */
    private val analyticsClient: FirebaseAnalyticsLogger by inject()

    override fun beginCheckout(data: AnalyticsTracker.BeginCheckoutData) {
        analyticsClient.logEvent(AnalyticsEvent("begin_checkout", data.buildReturnTripParams()))
    }

    override fun productListImpression(data: AnalyticsTracker.ProductListImpressionData) {
        analyticsClient.logEvent(AnalyticsEvent("view_item_list", data.buildItemListParams()))
    }

    override fun basketViewed(data: AnalyticsTracker.BasketViewedData) {
        analyticsClient.logEvent(AnalyticsEvent("view_cart", data.buildTripParams()))
    }

    override fun productAddedToBasket(data: AnalyticsTracker.ProductAddedToBasketData) {
        analyticsClient.logEvent(AnalyticsEvent("add_to_cart", data.buildChangeParams()))
    }

    override fun addPaymentInfo(data: AnalyticsTracker.AddPaymentInfoData) {
        analyticsClient.logEvent(AnalyticsEvent("add_payment_info", data.buildPurchaseParams()))
    }

    override fun removeFromBasket(data: AnalyticsTracker.RemoveFromBasketData) {
        analyticsClient.logEvent(AnalyticsEvent("remove_from_cart", data.buildChangeTripParams()))
    }

    override fun completePurchase(data: AnalyticsTracker.CompletePurchaseData) {
        analyticsClient.logEvent(AnalyticsEvent("purchase", data.buildCouponPurchaseParams()))
    }
}
