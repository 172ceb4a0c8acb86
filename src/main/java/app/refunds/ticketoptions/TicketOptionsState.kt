package app.refunds.ticketoptions

import app.mvp.State

/**
 * The change-of-journey options screen: loading until the ticket arrives, then its outward leg,
 * its return leg when it has one, how legs are chosen, and whether a search can start.
 */
data class TicketOptionsState(
    val isLoading: Boolean = true,
    val showReturn: Boolean = false,
    val selectionMode: SelectionMode = SelectionMode.NONE,
    val outwardLeg: TicketLegState = TicketLegState(JourneyDirection.OUTWARD),
    val returnLeg: TicketLegState? = null,
    val isSearchable: Boolean = false
) : State {

    /** How the legs are chosen: each on its own (checkbox), one of the two (radio button), or not at all. */
    enum class SelectionMode {
        NONE,
        CHECKBOX,
        RADIOBUTTON
    }
}
