/*
 * Turns travel screen views and form submits into named Firebase events, with the form values as
 * event parameters. Each public track method builds an event name and a value map and hands them
 * to trackEvent. trackEvent checks the marketing flag, wraps each value in a one-entry Bundle,
 * merges these and logs the event. Subclasses override single methods to add, drop or rename
 * parameters.
 */
package app.analytics

import android.os.Bundle
import app.feature.flags.FeatureFlags
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogger

@Suppress("WeakerAccess")
open class BaseTravelAnalytics(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val featureToggles: FeatureFlags
) : TravelAnalytics {

    /**
     * Puts one value into a fresh single-key Bundle. Only String, Int, Double, Long and Boolean
     * are handled; any other type throws NotImplementedError, which aborts the whole event before
     * anything is logged.
     */
    private fun Any.toBundle(key: String): Bundle = Bundle().also {
        when (this) {
            is String -> it.putString(key, this)
            is Int -> it.putInt(key, this)
            is Double -> it.putDouble(key, this)
            is Long -> it.putLong(key, this)
            is Boolean -> it.putBoolean(key, this)
            else -> throw NotImplementedError("Bundle.putAny for ${this::class}")
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun trackEvent(eventName: String, eventParams: Map<String, Any> = emptyMap()) {
        AppLogger.info("FirstBaseAnalytics $eventName")
        // The flag is read on every call, so turning it off stops events at once. The event name
        // is still written to the app log above, but no parameters are read.
        if (!featureToggles.firstFlag) {
            AppLogger.info("Marketing feature disabled; not sending data to analytics")
            return
        }

        val params = Bundle()
        eventParams.forEach { (k, v) ->
            AppLogger.info("FirstBaseAnalytics $k  $v")
            val theBundle = v.toBundle(k)
            // putAll copies the single entry into params, and Map keys are unique, so no earlier
            // entry is overwritten.
            params.putAll(theBundle)
        }
        firebaseAnalytics.logEvent(eventName, params)
    }

    override fun trackTransportSelectionSubmit(price: Double, dateTime: String) =
        trackEvent(
            "transport_selection_submit",
            mapOf(
                "selection_price" to price,
                "selection_date_time" to dateTime
            )
        )

    override fun trackTicketSelectSubmit(
        origin: String,
        destination: String,
        cost: Double,
        productType: String
    ) {
        // productType is not among the sent parameters here; SimpleTravelAnalytics overrides this
        // method to add it as product_type.
        trackEvent(
            "ticket_select_submit",
            mapOf(
                "origin" to origin,
                "destination" to destination,
                "cost" to cost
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
        // Passengers are sent as one total, e.g. 2 adults and 1 child give ticket_sum 3. promoCode
        // is not sent here; PromoTravelAnalytics adds it.
        trackEvent(
            "ticket_search_submit",
            mapOf(
                "origin" to origin,
                "destination" to destination,
                "ticket_type" to type,
                "ticket_sum" to adults + children,
                "rail_card" to railcard
            )
        )
    }

    override fun trackPlanJourneySubmit(origin: String, destination: String) =
        trackEvent(
            "plan_journey_submit",
            mapOf(
                "origin" to origin,
                "destination" to destination
            )
        )

    override fun trackTransportSelectionView() = trackEvent("transport_selection_view")

    override fun trackLiveTimesSearchView() = trackEvent("live_times_search_view")

    override fun trackTicketSearchView() = trackEvent("ticket_search_view")

    override fun trackPlanJourneyView() = trackEvent("plan_journey_view")
    /**
     * Sends nothing here; PromoTravelAnalytics overrides it to log entertainment_app_view.
     */
    override fun trackEntertainmentAppView() {}
    override fun trackTicketSelectView() = trackEvent("ticket_select_view")

    override fun trackTicketDeliveryView() = trackEvent("ticket_delivery_view")
}
