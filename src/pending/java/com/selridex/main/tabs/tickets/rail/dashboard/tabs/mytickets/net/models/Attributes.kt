package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

// Marks each ticket referenced by an amendment's excess reference as amended;
// TOD tickets are matched by booking reference, all others by id.
fun <T : BaseTicket> updateAmendedTickets(tickets: List<T>, amendments: List<Ticket>?): List<T> {
    // A null amendment list leaves every ticket untouched.
    amendments?.forEach { excessTicket ->
        val ticket = tickets.find {
            if (it is TodTicket) {
                it.bookingReference == excessTicket.excessReference
            } else {
                it.id == excessTicket.excessReference
            }
        }
        ticket?.apply {
            isAmended = true
        }
    }
    // Returns the same list, with matched tickets flagged in place.
    return tickets
}
