package plan

import app.callback2.Refreshable
import com.selridex.app.model.route.Disruption
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import java.util.Date

/**
 * The calling-points host (plan.HostFragment) as its presenters drive it: it shows the service's
 * calling points and capacity and opens the screens that hang off them. refresh() (its
 * Refreshable) reloads the service. (navigation.PlanNavigator is this interface.)
 */
interface PlanNavigator : Refreshable {
    fun showServiceUnavailable()

    fun showCallingPoints(result: RailServiceResult)

    /** capacities keyed by train uid; error is true when more than one train came back. */
    fun showCapacities(capacities: HashMap<String, RailCapacity>, error: Boolean)

    fun showCapacity(capacity: Map<String, RailCapacity>)

    fun hideCapacity()

    fun showDisruptions(disruptions: List<Disruption>)

    fun openServiceDetails(trainId: String, destination: String, date: Date, tocCode: String?)

    fun openCapacityDetails(trainId: String)

    fun selectCarriageTrain(trainId: String?)
}
