/*
 * Turns each AmendmentOptionsEvent into a new AmendmentOptionsState. Load marks the state loading,
 * OnSuccess marks it loaded and replaces the option list, and Failure marks it failed. Every
 * branch copies the old state, so Load and Failure keep whatever options were already held.
 */
package app.refunds.amendment

import app.mvp.StateStore

class AmendmentOptionsViewModel(
    initial: AmendmentOptionsState = AmendmentOptionsState()
) : StateStore<AmendmentOptionsState, AmendmentOptionsEvent>(initial) {

    override fun reduce(oldState: AmendmentOptionsState, event: AmendmentOptionsEvent) {
        when (event) {
            is AmendmentOptionsEvent.Load ->
                setState(oldState.copy(loadingState = LoadingState.LOADING))
            is AmendmentOptionsEvent.OnSuccess ->
                setState(
                    oldState.copy(loadingState = LoadingState.LOADED)
                        .copy(amendmentOptions = event.amendmentOptions)
                )
            is AmendmentOptionsEvent.Failure ->
                setState(oldState.copy(loadingState = LoadingState.FAILED))
        }
    }
}
