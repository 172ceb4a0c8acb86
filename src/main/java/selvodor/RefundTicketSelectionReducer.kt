package selvodor

import app.refunds.selvodor.RefundTicketSelectionEffect
import app.di.timeutil.RefundScreenScope
import app.refunds.selvodor.RefundTicketSelectionState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the ticket-selection screen's state, one per screen graph (the screen reads it, the
 * presenter reduces into it): loaded tickets replace the list (a new state each time, so a toggled
 * selection shows), and the empty effect after Continue asks the screen to move on.
 */
@RefundScreenScope
class RefundTicketSelectionReducer @Inject constructor(initialState: RefundTicketSelectionState) {

    private val mutableState = MutableStateFlow(initialState)

    val stateFlow: StateFlow<RefundTicketSelectionState> get() = mutableState

    fun dispatch(effect: RefundTicketSelectionEffect) = reduce(effect)

    fun reduce(effect: RefundTicketSelectionEffect) {
        val state = mutableState.value
        mutableState.value = when (effect) {
            is RefundTicketSelectionEffect.TicketsLoaded -> RefundTicketSelectionState(effect.tickets, effect.returnJourney)
            RefundTicketSelectionEffect.Empty -> RefundTicketSelectionState.NavigateToInstructions(state.items, state.returnJourney)
        }
    }
}
