/*
 * Fans each TicketAnalytics call out to one of two trackers. Click events go unchanged to
 * SelectServiceAnalytics, departure time and first action go to the TravelAnalytics
 * transport-selection calls, and execute triggers the select-service screen view. It keeps no
 * state of its own.
 */
package app.ticket.analytics2

import app.analytics.TravelAnalytics

class TicketAnalyticsAggregator(
    private val firstAnalytics: TravelAnalytics,
    private val selectServiceAnalytics: SelectServiceAnalytics
) : TicketAnalytics {

    override fun trackServiceInfoClicked() {
        selectServiceAnalytics.trackServiceInfoClicked()
    }

    override fun trackServiceClicked() {
        selectServiceAnalytics.trackServiceClicked()
    }

    override fun trackDepartureTime(time: Double, dateTime: String) {
        firstAnalytics.trackTransportSelectionSubmit(time, dateTime)
    }

    override fun trackFirstAction() {
        firstAnalytics.trackTransportSelectionView()
    }

    override fun trackShowLaterServicesClicked() {
        selectServiceAnalytics.trackShowLaterServicesClicked()
    }

    override fun trackAlreadyDepartedClicked() {
        selectServiceAnalytics.trackAlreadyDepartedClicked()
    }

    override fun trackShowEarlierServicesClicked() {
        selectServiceAnalytics.trackShowEarlierServicesClicked()
    }

    override fun trackServiceMessageClicked() {
        selectServiceAnalytics.trackServiceMessageClicked()
    }

    /**
     * Running this action records a screen view, not a click event.
     */
    override fun execute() {
        selectServiceAnalytics.trackScreenView()
    }
}
