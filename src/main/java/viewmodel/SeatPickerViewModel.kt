package viewmodel

import androidx.lifecycle.ViewModel
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionData
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import seatreservation.CoachList

/**
 * The seat picker's inputs, scoped to the hosting activity so they outlive the fragment's view:
 * the coaches of the chosen leg, the leg and its reservations, the passenger count, the fare
 * class, the booking and leg references, and what the success analytics describe.
 */
class SeatPickerViewModel : ViewModel() {
    var seatLayout: CoachList? = null
    var selectedJourney: JourneyDescriptionData? = null
    var seatCount: Int = 0
    var fareClassType: FareClassType? = null
    var orderReference: String = ""
    var fareReference: String = ""
    var journeyParams: JourneyParams? = null
    var basketData: BasketData? = null
    var ticketService: TicketService? = null
}
