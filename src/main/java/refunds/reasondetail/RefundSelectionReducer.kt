/*
 * Reduces refund-selection events into RefundTicketSelectionState; LoadingEvent copies the old
 * state with refundConfirmedState set to LOADING and every other field unchanged.
 */
package refunds.reasondetail

import app.mvp.StateStore

class RefundSelectionReducer(
    initial: RefundTicketSelectionState = RefundTicketSelectionState()
) : StateStore<RefundTicketSelectionState, RefundSelectionEvent>(initial) {
    override fun reduce(oldState: RefundTicketSelectionState, event: RefundSelectionEvent) {
        when (event) {
            is RefundSelectionEvent.LoadingEvent -> setState(oldState.copy(refundConfirmedState = LoadState.LOADING))
        }
    }
}
