/*
 * Presenter contract for a TicketsPresenterView: it shows or hides fare notices, toggles search,
 * presents journey details, passenger selection, ticket options and passenger summaries, and shows
 * messages.
 */
package app.sysalin

import app.coach.model.CoachState
import app.mvp.Presenter
import seatreservation.Seat
import app.seatselection.SeatListItem
import viewmodel.SeatPickerViewModel

interface TicketsView : Presenter<TicketsPresenterView> {

    // Coach Selection
    fun showFareNotice(coachState: CoachState)
    fun hideFareNotice()

    fun setSearchEnabled(enabled: Boolean)
    fun showJourneyDetails(viewModel: SeatPickerViewModel)

    fun showPassengerSelection(seat: SeatListItem.SeatItem)

    // Seat Selection
    fun showTicketOption(seat: Seat)
    fun showPassengerSummary(ticketString: String?, faresString: Int?, listData: List<SeatListItem.SeatItem>)

    fun showMessage(message: String)
}
