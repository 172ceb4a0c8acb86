/*
 * Combines the select-service click events with departure-time and first-action tracking; execute
 * from Action is redeclared here.
 */
package app.ticket.analytics2

import app.analytics.Action

interface TicketAnalytics : Action {
    fun trackServiceInfoClicked()
    fun trackServiceClicked()
    /**
     * The aggregator forwards time and dateTime unchanged to the transport-selection submit call.
     */
    fun trackDepartureTime(time: Double, dateTime: String)
    fun trackFirstAction()
    fun trackShowLaterServicesClicked()
    fun trackAlreadyDepartedClicked()
    fun trackShowEarlierServicesClicked()
    fun trackServiceMessageClicked()
    override fun execute()
}
