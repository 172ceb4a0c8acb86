package refunds.reasondetail

import app.mvp.StateStore

class RefundSelectionReducer(
    initial: RefundSelvoDorState = RefundSelvoDorState()
) : StateStore<RefundSelvoDorState, RefundSelectionEvent>(initial) {
    /**
     * LoadingEvent is the only case; nothing here moves the state to LOADED or FAILED.
     */
    override fun reduce(oldState: RefundSelvoDorState, event: RefundSelectionEvent) {
        when (event) {
            is RefundSelectionEvent.LoadingEvent -> setState(oldState.copy(refundConfirmedState = LoadState.LOADING))
        }
    }
}
