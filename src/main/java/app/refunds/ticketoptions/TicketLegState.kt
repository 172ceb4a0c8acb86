package app.refunds.ticketoptions

import java.util.Calendar

/**
 * One leg of the ticket in the change-of-journey options: where it goes, who travels, its booked
 * departure (leaveAt), whether it is chosen for the change, and the new time picked for it
 * (dateTime, with leaveAtSelected telling leave-at from arrive-by; null until a time is picked).
 */
data class TicketLegState(
    val journeyDirection: JourneyDirection,
    val station: String? = null,
    val showDepartureTimeOption: Boolean = false,
    val adults: String? = null,
    val children: String? = null,
    val leaveAt: Calendar? = null,
    val leaveAtSelected: Boolean? = null,
    val isSelected: Boolean = false,
    val numberOfAdults: Int = 0,
    val numberOfChildren: Int = 0,
    val dateTime: Calendar? = null
)
