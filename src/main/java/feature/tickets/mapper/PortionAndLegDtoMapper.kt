/*
 * Keeps a PortionDtoMapper and a TicketLegDtoMapper privately and declares no members.
 */
package feature.tickets.mapper

internal class PortionAndLegDtoMapper(
    private val portionDtoMapper: PortionDtoMapper,
    private val ticketLegDtoMapper: TicketLegDtoMapper
) {
}
