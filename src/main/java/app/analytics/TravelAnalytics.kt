/*
 * Lists one method for each tracked travel screen view or form submit. Screens call the named
 * method, and each implementation decides which event and parameters, if any, to send. The
 * implementations range from full Firebase logging to sending nothing.
 */
package app.analytics

interface TravelAnalytics {
    fun trackTransportSelectionSubmit(price: Double, dateTime: String)

    fun trackTransportSelectionView()

    fun trackLiveTimesSearchView()

    fun trackTicketSelectSubmit(
        origin: String,
        destination: String,
        cost: Double,
        productType: String
    )

    fun trackTicketSearchView()

    fun trackTicketSearchSubmit(
        origin: String,
        destination: String,
        type: String,
        adults: Int,
        children: Int,
        railcard: Boolean,
        promoCode: String
    )

    fun trackPlanJourneyView()

    fun trackEntertainmentAppView()

    fun trackTicketSelectView()

    fun trackTicketDeliveryView()

    fun trackPlanJourneySubmit(
        origin: String,
        destination: String
    )
}
