package seats

import capacity.CapacityIcons
import com.avantiwestcoast.R
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.OccupancyLevel
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityVehicle

/**
 * One carriage row of the seat map: its label, a first-class note, and its occupancy as text and
 * as an icon of the row's seat state. An unknown occupancy gives no text and no icon.
 */
class CarriageViewData(private val vehicle: RailCapacityVehicle) {

    val displayText: String? get() = vehicle.displayText

    val firstClassText: Int? get() = if (vehicle.isFirstClass == true) R.string.seat_first_class else null

    val capacityText: Int?
        get() = when (vehicle.occupancy) {
            OccupancyLevel.LOW -> R.string.seat_capacity_low
            OccupancyLevel.MEDIUM -> R.string.seat_capacity_medium
            OccupancyLevel.HIGH -> R.string.seat_capacity_high
            else -> null
        }

    fun getCapacityDrawable(icons: CapacityIcons): Int? = when (vehicle.occupancy) {
        OccupancyLevel.LOW -> icons.low
        OccupancyLevel.MEDIUM -> icons.medium
        OccupancyLevel.HIGH -> icons.high
        else -> null
    }
}
