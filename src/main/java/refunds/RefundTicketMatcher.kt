package refunds

/** Finds the other half of a journey split over two tickets. */
object RefundTicketMatcher {

    /**
     * The first other item that travels the same route the opposite way (leaves where this one
     * arrives and arrives where it leaves), or null when there is none.
     */
    fun findMatchingTicket(item: RefundItem, items: List<RefundItem>): RefundItem? =
        items.firstOrNull {
            it.ticketId != item.ticketId &&
                it.departureLocation == item.arrivalLocation &&
                it.arrivalLocation == item.departureLocation
        }
}
