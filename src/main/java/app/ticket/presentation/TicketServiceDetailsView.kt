/*
 * Declares the display operations of a ticket service details screen, on top of ErrorDisplay; only
 * showFareNote takes data, a string note.
 */
package app.ticket.presentation

import app.mvp.ErrorDisplay

interface TicketServiceDetailsView : ErrorDisplay {
    fun showRetry()

    fun showServiceDetails()
    fun showPriceBreakdown()
    fun showFareNote(note: String)
    fun showOpenReturnInfo()

    fun hideServiceDetails()
    fun showSeatAvailability()
    fun showJourneyDuration()
    fun showChangeInfo()
    fun showOperatorInfo()
    fun showCheapestFare()
    fun showServiceStatus()

    fun showServiceMap()
}
