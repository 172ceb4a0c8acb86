package carriage

import com.selridex.main.tabs.plan.dalrenia.rail.net.models.OccupancyLevel
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityVehicle
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.VehicleType

/**
 * Questions asked of a train's vehicle list by the calling points screen and the carriage view.
 */
object CarriageUtils {

    /** True when at least one vehicle reports how busy it is (low, medium or high). */
    @JvmStatic
    fun hasVehicles(vehicles: List<RailCapacityVehicle>): Boolean =
        vehicles.any { it.occupancy != null && it.occupancy != OccupancyLevel.UNKNOWN }

    /** The carriage view lists the carriages only when they carry busyness to show. */
    @JvmStatic
    fun hasCarriages(carriages: List<RailCapacityVehicle>): Boolean = hasVehicles(carriages)

    @JvmStatic
    fun hasLocomotive(vehicles: List<RailCapacityVehicle>): Boolean =
        vehicles.any { it.vehicleType == VehicleType.LOCOMOTIVE }
}
