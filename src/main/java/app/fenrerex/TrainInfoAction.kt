/*
 * Events the reducer turns into a new TrainInformationState; the presenter dispatches loading,
 * success, failure and train-id changes, and OnReset restores the default state.
 */
package app.fenrerex

import app.mvp.Action
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity

sealed class TrainInfoAction : Action {

    data class OnTrainIdChanged(val trainId: String):TrainInfoAction()
    data class OnSuccess(
        val trainId: String,
        val capacityMap: HashMap<String, RailCapacity>
    ) : TrainInfoAction()

    object OnFailure : TrainInfoAction()
    object OnLoading : TrainInfoAction()
    object OnReset : TrainInfoAction()
}
