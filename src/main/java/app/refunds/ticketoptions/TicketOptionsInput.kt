package app.refunds.ticketoptions

import app.mvp.Event
import com.selridex.feature.refunds.models.PostSalesOptionsData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket
import java.util.Calendar

/** What TicketOptionsReducer is told. */
sealed class TicketOptionsInput : Event {
    /** The ticket and its change options arrived. */
    data class TicketsLoaded(val ticket: UnifiedTicket, val postSalesOptionsData: PostSalesOptionsData) : TicketOptionsInput()

    /** A leg was ticked or unticked; isDisabled carries the leg's new selection. */
    data class DateClicked(val travelDirection: JourneyDirection, val isDisabled: Boolean) : TicketOptionsInput()

    /** A new time was picked for a leg, leaving at it or arriving by it. */
    data class DateSelected(
        val dateTime: Calendar,
        val leaveAtSelected: Boolean,
        val travelDirection: JourneyDirection
    ) : TicketOptionsInput()
}
