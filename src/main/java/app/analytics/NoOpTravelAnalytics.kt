/*
 * Implements every TravelAnalytics method with an empty body, so a call through it sends and logs
 * nothing, whatever the feature flag says. It takes the same constructor arguments as the
 * BaseTravelAnalytics subclasses.
 */
package app.analytics

import app.feature.flags.FeatureFlags
import com.google.firebase.analytics.FirebaseAnalytics

class NoOpTravelAnalytics(
    firebase: FirebaseAnalytics,
    featureToggles: FeatureFlags
) : TravelAnalytics {
    override fun trackTransportSelectionSubmit(price: Double, dateTime: String) {}
    override fun trackTransportSelectionView() {}
    override fun trackLiveTimesSearchView() {}
    override fun trackTicketSelectSubmit(origin: String, destination: String, cost: Double, productType: String) {}
    override fun trackTicketSearchView() {}
    /**
     * Submits with passenger counts and promo codes are also dropped here.
     */
    override fun trackTicketSearchSubmit(
        origin: String,
        destination: String,
        type: String,
        adults: Int,
        children: Int,
        railcard: Boolean,
        promoCode: String
    ) {}

    override fun trackPlanJourneyView() {}
    override fun trackEntertainmentAppView() {}
    override fun trackTicketSelectView() {}
    override fun trackTicketDeliveryView() {}
    override fun trackPlanJourneySubmit(origin: String, destination: String) {}
}
