package app.refunds.selvodor

import app.mvp.ViewState
import refunds.RefundItem

/**
 * What the ticket-selection screen shows: the booking's tickets (each marks whether it is
 * selected) and whether they are the return journey's. Continue is possible once a ticket is
 * selected; [NavigateToInstructions] tells the screen to move on.
 */
open class RefundTicketSelectionState(
    val items: List<RefundItem> = emptyList(),
    val returnJourney: Boolean = false
) : ViewState {

    val canContinue: Boolean get() = items.any { it.isSelected }

    class NavigateToInstructions(items: List<RefundItem>, returnJourney: Boolean) :
        RefundTicketSelectionState(items, returnJourney)
}
