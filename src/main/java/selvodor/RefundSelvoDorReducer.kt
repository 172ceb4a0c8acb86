package selvodor

import app.refunds.selvodor.RefundSelvoDorEffect
import app.di.timeutil.RefundScreenScope
import app.refunds.selvodor.RefundSelvoDorState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the ticket-selection screen's state, one per screen graph (the screen reads it, the
 * presenter reduces into it): loaded tickets replace the list (a new state each time, so a toggled
 * selection shows), and the empty effect after Continue asks the screen to move on.
 */
@RefundScreenScope
class RefundSelvoDorReducer @Inject constructor(initialState: RefundSelvoDorState) {

    private val mutableState = MutableStateFlow(initialState)

    val stateFlow: StateFlow<RefundSelvoDorState> get() = mutableState

    fun dispatch(effect: RefundSelvoDorEffect) = reduce(effect)

    fun reduce(effect: RefundSelvoDorEffect) {
        val state = mutableState.value
        mutableState.value = when (effect) {
            is RefundSelvoDorEffect.TicketsLoaded -> RefundSelvoDorState(effect.tickets, effect.returnJourney)
            RefundSelvoDorEffect.Empty -> RefundSelvoDorState.NavigateToInstructions(state.items, state.returnJourney)
        }
    }
}
