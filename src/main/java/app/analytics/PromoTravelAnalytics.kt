/*
 * Extends the base Firebase analytics in two ways. Ticket search submits also carry the promo
 * code, and entertainment app views are logged instead of doing nothing.
 */
package app.analytics

import app.feature.flags.FeatureFlags
import com.google.firebase.analytics.FirebaseAnalytics

@Suppress("WeakerAccess")
class PromoTravelAnalytics(
    firebaseAnalytics: FirebaseAnalytics,
    featureToggleProvider: FeatureFlags
) : BaseTravelAnalytics(firebaseAnalytics, featureToggleProvider) {

    override fun trackTicketSearchSubmit(
        origin: String,
        destination: String,
        type: String,
        adults: Int,
        children: Int,
        railcard: Boolean,
        promoCode: String
    ) {
        // Keeps the base ticket_sum total, e.g. 2 adults and 1 child give 3, and adds promo_code.
        trackEvent(
            "ticket_search_submit",
            mapOf(
                "origin" to origin,
                "destination" to destination,
                "ticket_type" to type,
                "ticket_sum" to adults + children,
                "rail_card" to railcard,
                "promo_code" to promoCode
            )
        )
    }

    override fun trackEntertainmentAppView() = trackEvent("entertainment_app_view")
}
