/*
 * Display calls a tickets screen offers its presenter, on top of ErrorDisplay: journey title and
 * subtitle, loading and refresh indicators, passenger, fare and ticket lists, the selected seat, a
 * summary with an enabled flag, a count, and empty, warning and error states.
 */
package app.sysalin

import app.coach.model.CoachState
import app.mvp.ErrorDisplay
import seatreservation.Coach
import seatreservation.Seat
import app.seatselection.SeatListItem

interface TicketsPresenterView : ErrorDisplay {

    // Journey Details
    fun showTitle(text: String)
    fun showSubtitle(text: String?)

    // Loading Indicators
    fun showLoading()
    fun hideLoading()
    fun setRefreshing(isRefreshing: Boolean)

    fun showPassengers(passengers: List<SeatListItem.SeatItem>)
    fun showFareList(coachStates: List<CoachState>)
    fun showSelectedTicket(coach: Coach, seat: Seat)

    fun showTicketDetails(ticket: String?, price: String?, details: String?)
    fun showSummary(ticket: String?, price: String?, per: String?, passengers: String?, isEnabled: Boolean)
    fun showCount(count: Int)

    // Ticket List
    fun showTicketList(seats: List<Seat>)

    // Error States
    fun showEmptyState()
    fun showWarning(title: String, message: String)
    /**
     * Every part is nullable, so an implementation must cope with any of them missing.
     */
    fun showError(title: String?, message: String?, reason: String?, message2: String?)
}
