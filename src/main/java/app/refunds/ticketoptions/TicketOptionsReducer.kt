/*
 * Keeps the ticket options screen state by mapping each TicketOptionsInput to a new
 * TicketOptionsState and publishing it through StateStore. TicketsLoaded builds both legs from the
 * ticket and its post-sales rules, with no departure time chosen yet. DateClicked then changes
 * which legs are selected, and DateSelected records a leg's chosen time. Both of those start from
 * the previous state and recompute isSearchable from the two legs.
 */
package app.refunds.ticketoptions

import app.config.FlavourProvider
import app.config.ResourceProvider
import app.mvp.StateStore
import app.refunds.ticketoptions.TicketOptionsState.SelectionMode
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket.AgeGroup

class TicketOptionsReducer(
    private val resourceProvider: ResourceProvider,
    private val flavourProvider: FlavourProvider
) : StateStore<TicketOptionsState, TicketOptionsInput>(TicketOptionsState()) {

    /**
     * The when covers all three input types and has no fallback, so each input yields exactly one
     * new state, which setState publishes.
     */
    override fun reduce(oldState: TicketOptionsState, event: TicketOptionsInput) {
        val nextState = when (event) {
            is TicketOptionsInput.TicketsLoaded -> logic(event)
            is TicketOptionsInput.DateClicked -> logic(oldState, event)
            is TicketOptionsInput.DateSelected -> logic(oldState, event)
        }
        setState(nextState)
    }

    /**
     * Only the matching leg's picked time and leaveAtSelected change. The other leg keeps its
     * values, and searchability is recomputed from both.
     */
    private fun logic(oldState: TicketOptionsState, event: TicketOptionsInput.DateSelected): TicketOptionsState {
        val outwardTicket = oldState.outwardLeg.copy(
            leaveAtSelected = if (event.travelDirection == JourneyDirection.OUTWARD) event.leaveAtSelected else oldState.outwardLeg.leaveAtSelected,
            dateTime = if (event.travelDirection == JourneyDirection.OUTWARD) event.dateTime else oldState.outwardLeg.dateTime
        )
        // The return leg is only copied when it exists, so a RETURN DateSelected with no return
        // leg leaves returnLeg null and changes nothing else.
        val returnTicket = oldState.returnLeg?.copy(
            leaveAtSelected = if (event.travelDirection == JourneyDirection.RETURN) event.leaveAtSelected else oldState.returnLeg.leaveAtSelected,
            dateTime = if (event.travelDirection == JourneyDirection.RETURN) event.dateTime else oldState.returnLeg.dateTime
        )
        return oldState.copy(
            outwardLeg = outwardTicket,
            returnLeg = returnTicket,
            isSearchable = isSearchable(outwardTicket, returnTicket)
        )
    }

    private fun logic(event: TicketOptionsInput.TicketsLoaded): TicketOptionsState {
        val ticket = event.ticket
        val postSalesOptionsData = event.postSalesOptionsData

        // The flavour's checkbox mode takes precedence. Otherwise radio buttons are used only when
        // the ticket has a return arrival station, and a single-leg ticket gets NONE.
        val selectionMode = when {
            flavourProvider.usesCheckboxSelection() -> SelectionMode.CHECKBOX
            ticket.returnService?.arrivalLocation != null -> SelectionMode.RADIOBUTTON
            else -> SelectionMode.NONE
        }

        // Offering the return choice needs the flavour to allow it, both legs to be changeable and
        // a return arrival station, so one fixed leg hides it.
        val showReturn = flavourProvider.canShowReturnOption() &&
                postSalesOptionsData.isOutwardJourneyChangeable
                && postSalesOptionsData.isReturnJourneyChangeable
                && ticket.returnService?.arrivalLocation != null

        val ticketService = ticket.outwardService
        val station = ticketService?.arrivalLocation
        // Each passenger string is null when its count is null or zero, so the UI can omit that
        // line.
        val towards = createTowardsDestinationString(ticket.adults, AgeGroup.ADULT, ticket.outwardService?.ticketName)
        val children = createTowardsDestinationString(ticket.children, AgeGroup.CHILD, ticket.outwardService?.ticketName)

        val outwardLeg = TicketLegState(
            journeyDirection = JourneyDirection.OUTWARD,
            station = station,
            showDepartureTimeOption = postSalesOptionsData.isOutwardJourneyChangeable,
            adults = towards,
            children = children,
            leaveAt = ticket.outwardService?.departureTimeCalendar,
            leaveAtSelected = null,
            // Outward leg starts selected when there is no changeable return leg
            isSelected = ticket.returnService?.arrivalLocation == null || !postSalesOptionsData.isReturnJourneyChangeable,
            numberOfAdults = ticket.adults,
            numberOfChildren = ticket.children
        )

        val returnService = ticket.returnService
        val returnStation = returnService?.arrivalLocation

        // The return leg is built whenever there is a return service with an arrival station, even
        // when showReturn is false. For example, if the outward leg is not changeable, the return
        // leg exists and starts selected.
        val returnLeg = if (returnService != null && returnStation != null) {
            val towards = createTowardsDestinationString(ticket.adults, AgeGroup.ADULT, returnService.ticketName)
            val children = createTowardsDestinationString(ticket.children, AgeGroup.CHILD, returnService.ticketName)

            TicketLegState(
                journeyDirection = JourneyDirection.RETURN,
                station = returnStation,
                showDepartureTimeOption = postSalesOptionsData.isReturnJourneyChangeable,
                adults = towards,
                children = children,
                leaveAt = returnService.departureTimeCalendar,
                leaveAtSelected = null,
                // Return leg starts selected when the outward leg cannot be changed
                isSelected = !postSalesOptionsData.isOutwardJourneyChangeable,
                numberOfAdults = ticket.adults,
                numberOfChildren = ticket.children
            )
        } else null


        // isSearchable starts false because no leg has leaveAtSelected yet, and isSearchable needs
        // a chosen time on at least one selected leg.
        return TicketOptionsState(
            isLoading = false,
            showReturn = showReturn,
            selectionMode = selectionMode,
            outwardLeg = outwardLeg,
            returnLeg = returnLeg,
            isSearchable = false
        )
    }

    /**
     * Returns null for a missing or non-positive count. qty is passed twice: once to pick the
     * plural form and once as a format argument. For 2 adults with a ticket name, the call gets
     * (passengers_adults_ticket, 2, 2, ticketName). Without a name, the shorter plural receives
     * only the count.
     */
    private fun createTowardsDestinationString(number: Int?, aged: AgeGroup, ticketName: String?): String? {
        val quantity = if ((number ?: 0) > 0) number else null
        return quantity?.let { qty ->
            ticketName?.let {
                val pluralsId = if (aged == AgeGroup.ADULT) {
                    R.plurals.passengers_adults_ticket
                } else {
                    R.plurals.passengers_children_tickets
                }
                resourceProvider.getQuantityStringFormatted(pluralsId, qty, qty, ticketName)
            } ?: run {
                val pluralsId = if (aged == AgeGroup.ADULT) {
                    R.plurals.passengers_adults
                } else {
                    R.plurals.passengers_children
                }
                resourceProvider.getQuantityStringFormatted(pluralsId, qty, qty)
            }
        }
    }

    /**
     * The clicked leg's isSelected becomes event.isDisabled. For example, in radio mode with
     * outward selected, a RETURN click with isDisabled true clears outward and selects return.
     */
    private fun logic(oldState: TicketOptionsState, event: TicketOptionsInput.DateClicked): TicketOptionsState {
        var returnLegClone = oldState.returnLeg
        var outwardLegClone = oldState.outwardLeg

        // With radio buttons only one leg can be selected, so selecting one clears the other
        if (event.travelDirection == JourneyDirection.OUTWARD) {
            if (oldState.selectionMode == SelectionMode.RADIOBUTTON) {
                // In radio mode, clicking a leg that is already selected returns the old state
                // unchanged, so that leg cannot be deselected this way.
                if (outwardLegClone.isSelected) return oldState
                else if (event.isDisabled) returnLegClone = returnLegClone?.copy(isSelected = false)
            }
            outwardLegClone = outwardLegClone.copy(isSelected = event.isDisabled)
        } else {
            if (oldState.selectionMode == SelectionMode.RADIOBUTTON) {
                if (returnLegClone?.isSelected == true) return oldState
                else if (event.isDisabled) outwardLegClone = outwardLegClone.copy(isSelected = false)
            }
            // With no return leg this stays null, and only the outward leg may have changed.
            returnLegClone = returnLegClone?.copy(isSelected = event.isDisabled)
        }

        return oldState.copy(
            outwardLeg = outwardLegClone,
            returnLeg = returnLegClone,
            isSearchable = isSearchable(outwardLegClone, returnLegClone)
        )
    }

    /**
     * With a return leg, the outward leg must be unselected or have a time, and the return leg
     * must be selected with a time, or be unselected while outward is selected. For example,
     * outward selected with a time and return unselected gives true. Both legs unselected gives
     * false. With no return leg, the outward leg alone must be complete.
     */
    private fun isSearchable(outwardTicket: TicketLegState, returnTicket: TicketLegState?): Boolean {
        return returnTicket?.let {
            ((!outwardTicket.isSelected || outwardTicket.leaveAtSelected != null) &&
                    (it.isSelected && it.leaveAtSelected != null || !it.isSelected && outwardTicket.isSelected))
        } ?: isComplete(outwardTicket)
    }

    /**
     * A leg counts as complete only when it is selected and has a leaveAtSelected value.
     */
    private fun isComplete(ticket: TicketLegState) =
        ticket.isSelected && ticket.leaveAtSelected != null
}
