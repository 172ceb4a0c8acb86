package analytics

import app.analytics.event.AnalyticsEvent
import app.firebase.FirebaseAnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EcommerceTracker: AnalyticsTracker, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so a missing FirebaseAnalyticsLogger definition
     * fails at the first event, not at construction.
     */
    private val analyticsClient: FirebaseAnalyticsLogger by inject()

    /**
     * Event names follow GA4 recommended e-commerce events. Keep the strings exact, because GA4
     * builds its e-commerce reports from these names.
     */
    override fun beginCheckout(data: AnalyticsTracker.BeginCheckoutData) {
        analyticsClient.logEvent(AnalyticsEvent("begin_checkout", GA4AnalyticsMapper.buildReturnTripParams(data)))
    }

    override fun productListImpression(data: AnalyticsTracker.ProductListImpressionData) {
        analyticsClient.logEvent(AnalyticsEvent("view_item_list", GA4AnalyticsMapper.buildItemListParams(data)))
    }

    override fun basketViewed(data: AnalyticsTracker.BasketViewedData) {
        analyticsClient.logEvent(AnalyticsEvent("view_cart", GA4AnalyticsMapper.buildTripParams(data)))
    }

    override fun productAddedToBasket(data: AnalyticsTracker.ProductAddedToBasketData) {
        analyticsClient.logEvent(AnalyticsEvent("add_to_cart", GA4AnalyticsMapper.buildChangeParams(data)))
    }

    override fun addPaymentInfo(data: AnalyticsTracker.AddPaymentInfoData) {
        analyticsClient.logEvent(AnalyticsEvent("add_payment_info", GA4AnalyticsMapper.buildPurchaseParams(data)))
    }

    override fun removeFromBasket(data: AnalyticsTracker.RemoveFromBasketData) {
        analyticsClient.logEvent(AnalyticsEvent("remove_from_cart", GA4AnalyticsMapper.buildChangeTripParams(data)))
    }

    override fun completePurchase(data: AnalyticsTracker.CompletePurchaseData) {
        analyticsClient.logEvent(AnalyticsEvent("purchase", GA4AnalyticsMapper.buildCouponPurchaseParams(data)))
    }
}
