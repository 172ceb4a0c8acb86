/*
 * Defines every event the ticket options screen can raise, from loading a ticket to picking a date
 * and time. Each event tied to one leg carries a JourneyDirection, and the sealed hierarchy lets a
 * when over it be exhaustive.
 */
package app.refunds.ticketoptions

import com.selridex.feature.refunds.models.PostSalesOptionsData
import java.util.Calendar

sealed class TicketOptionsEvent {
    data class Init(val ticketId: String, val postSalesOptionsData: PostSalesOptionsData) : TicketOptionsEvent()
    data class TicketSelected(
        val travelDirection: JourneyDirection,
        val isSelected: Boolean
    ) : TicketOptionsEvent()

    data class DateTimeClicked(val travelDirection: JourneyDirection) : TicketOptionsEvent()
    data class DateTimeSelected(
        val travelDirection: JourneyDirection,
        val outputCalendar: Calendar,
        val leaveAtSelected: Boolean
    ) : TicketOptionsEvent()

    object Dismissed : TicketOptionsEvent()
    object Opened : TicketOptionsEvent()
}
