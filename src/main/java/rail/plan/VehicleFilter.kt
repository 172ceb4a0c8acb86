/*
 * Returns a new list of a train's vehicles without its locomotives, keeping the others in their
 * order.
 */
package rail.plan

import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityVehicle
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.VehicleType

import java.util.ArrayList

fun List<RailCapacityVehicle>.withoutLocomotives(): ArrayList<RailCapacityVehicle> {
    val locomotives = arrayListOf<RailCapacityVehicle>()
    for (vehicle in this) { if (vehicle.vehicleType == VehicleType.LOCOMOTIVE) { locomotives.add(vehicle) }
    }
    val passengerVehicles = arrayListOf<RailCapacityVehicle>()
    for (vehicle in this) { passengerVehicles.add(vehicle) }
    // remove drops the first equal element on each call, so for example [loco, coach A, coach B]
    // gives [coach A, coach B].
    for (vehicle in locomotives) { passengerVehicles.remove(vehicle) }
    return passengerVehicles
}
