/*
 * Holds TrainInformationState and turns each TrainInfoAction into a new state through setState.
 * Every action except OnReset builds on a copy of the old state.
 */
package app.fenrerex

import app.mvp.StateStore

class TrainInfoReducer(initialState: TrainInformationState = TrainInformationState()) : StateStore<TrainInformationState, TrainInfoAction>(initialState) {


	override fun reduce(oldState: TrainInformationState, event: TrainInfoAction) {
		when (event) {

            is TrainInfoAction.OnLoading -> setState(oldState.copy(refreshState = LoadState.LOADING))
			is TrainInfoAction.OnTrainIdChanged-> setState(oldState.copy(trainId = event.trainId, refreshState = LoadState.LOADED))
			is TrainInfoAction.OnSuccess -> {
                // copy is shallow, so the new state shares oldState's HashMap and the entries are
                // added into it. A success for "A" and then one for "B" leaves both keys, and only
                // OnReset clears them.
                setState(
                        oldState.copy(
                            trainId = event.trainId,
                            refreshState = LoadState.LOADED
                        ).apply {
                            event.capacityMap.forEach {
                                trainCapacityMap[it.key] = it.value
                            }
                        }
                )
            }
			is TrainInfoAction.OnFailure -> setState(
                    oldState.copy(refreshState =
                    LoadState.FAILED))
			TrainInfoAction.OnReset -> setState(TrainInformationState())
		}
	}
}
