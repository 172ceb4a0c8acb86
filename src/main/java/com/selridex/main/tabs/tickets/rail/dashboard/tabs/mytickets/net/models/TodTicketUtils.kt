package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

object TodTicketUtils {
    /**
     * Checks whether the outward leg of this ticket is affected by an excess.
     *
     * An outward leg is considered to be amended, if an excess exists whose
     * first leg's origin matches the departure location of the ticket's first
     * outward leg.
     */
    fun isOutwardAmended(excesses: List<Ticket>?, ticket: TodTicket): Boolean {
        // A null excess list counts as no excess, so the result is false, the same as for an empty
        // list.
        return excesses
            ?.any { excess ->
                val excessDepartureStation = excess.legs?.firstOrNull()?.originName
                // If both sides are null, they compare equal. An excess with no legs therefore
                // matches a ticket with no outward legs.
                val ticketDepartureLocation = ticket.outwardLegs?.firstOrNull()
                    ?.departureLocation
                excessDepartureStation == ticketDepartureLocation
            } == true
    }

    /**
     * Checks whether the return leg of this ticket is affected by an excess.
     *
     * A return leg is considered to be amended, if an excess exists whose
     * first leg's origin matches the departure location of the ticket's first
     * return leg.
     */
    fun isReturnAmended(excesses: List<Ticket>?, ticket: TodTicket): Boolean {
        return excesses
            ?.any { excess ->
                val excessDepartureStation = excess.legs?.firstOrNull()?.originName
                val ticketDepartureLocation = ticket.returnLegs?.firstOrNull()
                    ?.departureLocation
                excessDepartureStation == ticketDepartureLocation
            } == true
    }

    /**
     * Checks whether either, the single outward leg, when the ticket is a
     * single, or both legs, when the ticket is a return, are affected by
     * excesses.
     *
     * Excesses are the tickets whose excess reference matches the ticket's
     * booking reference.
     */
    fun isWholeTicketAmended(allTickets: List<Ticket>, ticket: TodTicket): Boolean {
        val excesses = allTickets.filter { abstractTicket ->
            abstractTicket.excessReference == ticket.bookingReference
        }
        // The ticket is treated as a single when either direction's information is null. No
        // station matching is done in that case.
        if (ticket.outwardInformation == null || ticket.returnInformation == null) {
            // For singles, any excess referring to that ticket counts
            return excesses.isNotEmpty()
        }
        // A return ticket counts only when both directions are matched. Both checks use only the
        // excesses filtered by booking reference.
        return isOutwardAmended(excesses, ticket) && isReturnAmended(excesses, ticket)
    }
}
