/*
 * Changes the base Firebase analytics in three ways. Ticket select submits also send the product
 * type. Ticket search submits send adults and children as separate counts. Plan-journey and
 * live-times events are switched off.
 */
package app.analytics

import app.feature.flags.FeatureFlags
import com.google.firebase.analytics.FirebaseAnalytics

class SimpleTravelAnalytics(
    firebaseAnalytics: FirebaseAnalytics,
    featureToggleProvider: FeatureFlags
) : BaseTravelAnalytics(firebaseAnalytics, featureToggleProvider) {

    override fun trackTicketSelectSubmit(
        origin: String,
        destination: String,
        cost: Double,
        productType: String
    ) {
        // product_type is the one parameter added to the base version of this event.
        trackEvent(
            "ticket_select_submit",
            mapOf(
                "origin" to origin,
                "destination" to destination,
                "cost" to cost,
                "product_type" to productType
            )
        )
    }

    override fun trackTicketSearchSubmit(
        origin: String,
        destination: String,
        type: String,
        adults: Int,
        children: Int,
        railcard: Boolean,
        promoCode: String
    ) {
        // Unlike the base total, 2 adults and 1 child are sent as sum_adults 2 and sum_children 1,
        // with no ticket_sum. promoCode is not sent.
        trackEvent(
            "ticket_search_submit",
            mapOf(
                "origin" to origin,
                "destination" to destination,
                "ticket_type" to type,
                "sum_children" to children,
                "sum_adults" to adults,
                "rail_card" to railcard
            )
        )
    }
    /**
     * These three overrides send nothing, even when the marketing flag is on.
     */
    override fun trackPlanJourneyView() {}
    override fun trackLiveTimesSearchView() {}
    override fun trackPlanJourneySubmit(origin: String, destination: String) {}
}
