/*
 * Wraps a departure and an arrival location in a one-element list holding a single
 * JourneyDescriptionData row, for a service without legs.
 */
package app.reviewyourorder3

import app.ticketdetails.TicketDetailsItem

internal object JourneyLegsFallback : (String, String) -> List<TicketDetailsItem> {
    override operator fun invoke(departure: String, arrival: String) =
            listOf(
                    TicketDetailsItem.JourneyDescriptionData(
                            departureLocation = departure,
                            arrivalLocation = arrival
                    )
            )
}
