package collectlogic

import collecttracking.CollectTracker
import javax.inject.Inject

/**
 * The collect-at-station screen's logic: the chosen station's name is kept, and each showing of
 * the screen is tracked.
 */
class CollectInteractor @Inject constructor(private val tracker: CollectTracker) : CollectRouter {

    var selectedStationName: String? = null
        private set

    override fun onStationSelected(stationName: String?) {
        selectedStationName = stationName
    }

    override fun onScreenResumed() {
        tracker.trackScreenView()
    }
}
