package app.analytics.mapping

import app.analytics.event.AnalyticsEvent
import app.firebase.FirebaseAnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AnalyticsSearchEvents : SearchEventListener, KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a missing binding fails at the first tracked
     * event, not at construction.
     */
    private val tracker: FirebaseAnalyticsLogger by inject()

    override fun trackSearch(data: SearchData) {
        // Each call logs one event with no deduplication, so calling twice logs twice.
        val event = AnalyticsEvent(
            eventName = "search",
            params = data.toSearchParams()
        )
        tracker.logEvent(event)
    }

    /**
     * Logs a "select_item" event for the selected service.
     *
     * @param data [ServiceSelectionData] containing search criteria and selected service information
     */
    override fun trackSelectItem(data: ServiceSelectionData) {
        val event = AnalyticsEvent(
            eventName = "select_item",
            params = data.toPurchaseParams()
        )
        tracker.logEvent(event)
    }

    /**
     * Logs a "view_item_list" event for the shown services.
     *
     * @param data [ServiceImpressionData] containing services, search details, and list parameters
     */
    override fun trackViewItemList(data: ServiceImpressionData) {
        val event = AnalyticsEvent(
            eventName = "view_item_list",
            params = data.toCheckoutParams()
        )
        tracker.logEvent(event)
    }

}
