package app.reviewyourorder2

import app.reviewyourorder3.ReviewOrderMapper
import app.ticketdetails.TicketDetailsItem
import com.selridex.app.model.TicketType

/**
 * The review rows for the basket's journey type: season and flexi tickets get the ticket rows; an
 * open return is one journey whose return runs between the same stations, reversed; singles and
 * returns get their journeys' rows.
 */
fun ReviewOrderMapper.build(builderData: ReviewOrderMapper.BuilderData): List<TicketDetailsItem> {
    val journeyType = builderData.basketData.journeyType
    return when (journeyType) {
        TicketType.SEASON.paramName, TicketType.FLEXI.paramName -> buildSingleTicket(builderData)
        TicketType.OPEN_RETURN.paramName -> {
            val service = builderData.outwardTicketService
            if (builderData.returnTicketService == null) {
                builderData.returnTicketService = service.copy(arrivalLocation = service.departureLocation, departureLocation = service.arrivalLocation)
            }
            buildSingleJourney(builderData)
        }
        else -> buildJourneyItems(builderData)
    }
}
