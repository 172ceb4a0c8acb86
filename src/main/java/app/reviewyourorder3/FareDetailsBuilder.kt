/*
 * Callback that appends a return-journey header and then a departure and arrival row to a shared
 * item list, and returns the result of the second add.
 */
package app.reviewyourorder3

import app.ticketdetails.TicketDetailsItem
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.FareData
import date.DateFormatter

internal class FareDetailsBuilder(
    private val fareData: FareData?,
    private val items: MutableList<TicketDetailsItem>,
    private val mapper: ReviewOrderMapper
) : (String, String) -> Boolean {

    override fun invoke(departure: String, arrival: String): Boolean {
        var dateLabel = DateFormatter.format(fareData?.outwardDate, DateFormatter.dateFormat)
        val validToDate = DateFormatter.format(fareData?.validToDate, DateFormatter.dateFormat)

        // Both dates must format to non-empty text, or the header gets no subtitle; equal dates
        // show one date, and different ones show "outward to validTo".
        if (!dateLabel.isNullOrEmpty() && !validToDate.isNullOrEmpty()) {
            if (dateLabel != validToDate) {
                dateLabel += " to $validToDate"
            }
        } else {
            dateLabel = null
        }

        items += TicketDetailsItem.JourneyDescriptionHeaderData(
            mapper.resources.getString(R.string.ticket_details_return_journey),
            subtitle = dateLabel
        )
        return items.add(TicketDetailsItem.JourneyDescriptionData(departure, arrival))
    }
}
