/*
 * Declares the screen contract for rail calling points: error info, an empty state, train
 * services, progress, and per-service or per-key capacity data.
 */
package app.valnofen

import app.talverel.ui.TalveRelView
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService

/**
 * Also a TalveRelView, so implementations must supply those members as well.
 */
interface RailCallingPointsView : TalveRelView{

    fun showCallingPointInfo(errorBundle: Map<String, String?>)

    fun showEmptyState()

    fun showTrainServices(trainServices: List<TrainService>)

    /**
     * The error flag travels alongside the map, so an implementation may receive a map together
     * with an error signal.
     */
    fun showCapacities(capacity: HashMap<String, RailCapacity>, error: Boolean)

    fun showProgress()

    fun hideProgress2()

    /**
     * anotherCapacity defaults to false, so callers may omit it.
     */
    fun displayCapacity(anotherCapacity: Boolean = false)

    fun isCapacityShown(): Boolean

    fun showServiceCapacity(serviceDate: String?, serviceTime: String?, capacities: RailServiceResult, error: String?)
}
