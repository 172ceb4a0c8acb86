/*
 * Turns a real-time multi-leg train result into a DepartureBoard, and is an RxJava Function so it
 * can sit in a map step. A direct result is handed to the injected TrainConverter and given the
 * result's disruptions. A result with routes becomes one TrainDeparture per route. Anything else
 * yields an empty board that still carries the disruptions.
 */
package app.calsazo

import com.selridex.app.model.train.TrainDeparture
import com.selridex.app.model.train.DepartureBoard
import com.selridex.main.tabs.plan.realtime.rail.net.models.RealTimeTrainMultiLegData
import com.selridex.main.tabs.plan.realtime.rail.net.models.RealTimeTrainMultiLegResult
import com.selridex.main.tabs.plan.realtime.rail.net.models.RealTimeTrainResult
import io.reactivex.functions.Function
import app.calsazo.TrainArrivalsMapper as TrainConverter

class DepartureBoardMapper(private val trainConverter: TrainConverter) :
    Function<RealTimeTrainMultiLegResult, DepartureBoard> {

    override fun apply(realTimeTrainResult: RealTimeTrainMultiLegResult): DepartureBoard {
        // A null data throws NullPointerException here, so callers must supply a populated result.
        val data = realTimeTrainResult.data!!

        return when {
            // The direct case is tested first; a result flagged direct but lacking directRoute
            // falls through to the route check.
            data.isDirect && data.directRoute != null -> {
                val departures = trainConverter.apply(RealTimeTrainResult(data.directRoute))
                // Replaces whatever disruptions the converter produced with the multi-leg data's
                // list, or an empty list when that is null.
                departures.disruptions = data.disruptions ?: listOf()
                departures
            }
            data.hasRoutes && data.availableRoutes.isNotEmpty() -> buildDepartures(data)
            else -> DepartureBoard("", listOf(), data.disruptions ?: listOf(), null, null)
        }
    }

    /**
     * Maps routes in their given order; each route needs at least one service, since first()
     * throws NoSuchElementException on an empty list.
     */
    private fun buildDepartures(data: RealTimeTrainMultiLegData): DepartureBoard {
        val departureBoard = data.availableRoutes.map { route ->
            val firstService = route.services.first()
            val activeServices = route.services.filter { it.status != null }
            // Services with a null status are left out, and an empty filtered list never counts as
            // all cancelled. Example: statuses CANCELLED, null, ON_TIME give anyCancelled true and
            // allCancelled false, so the route is part cancelled.
            val allCancelled = activeServices.isNotEmpty() && activeServices.all { it.status == "CANCELLED" }
            val anyCancelled = activeServices.any { it.status == "CANCELLED" }
            val isPartCancelled = anyCancelled && !allCancelled
            // With changes, every leg's serviceKey is joined, so keys A and B give "A,B"; a route
            // without changes uses the first service's serviceId.
            val serviceId = if (route.changes > 0) {
                route.services.joinToString(",") { it.serviceKey }
            } else {
                firstService.serviceId
            }
            TrainDeparture(
                "",
                route.fromCrsCode,
                when {
                    route.platform.isNullOrEmpty().not() -> route.platform
                    // true.not() is false, so this holds only when the first service's platform is
                    // non-null and non-empty.
                    firstService.platform?.isEmpty() == true.not() -> firstService.platform
                    else -> ""
                },
                firstService.displayScheduledTime,
                firstService.displayExpectedTime,
                when {
                    // The order sets priority: CANCELLED beats PART_CANCELLED, which beats LATE,
                    // so a cancelled first leg never shows as late.
                    firstService.status == "CANCELLED" || allCancelled -> "CANCELLED"
                    isPartCancelled -> "PART_CANCELLED"
                    firstService.isDelayed() -> "LATE"
                    else -> ""
                },
                route.fromStation,
                route.toStation,
                route.operatorName,
                "",
                serviceId,
                firstService.minsTillArrival,
                firstService.minsTillDeparture,
                "",
                firstService.fromCrs,
                firstService.toCrs
            ).apply {
                changes = route.changes
                departureTime = route.departureTime
                arrivalTime = route.arrivalTime
                fromCrsCode = route.fromCrsCode
                toCrsCode = route.toCrsCode
                hasFirstLegDelay = firstService.isDelayed()
                isHasOnWardLegsDelay = route.services.drop(1).any { it.isDelayed() }
                delayTime = firstService.delayTime
                // Insertion order follows the legs; a CRS code seen twice keeps its first position
                // but takes the later name.
                stationNameMapping = LinkedHashMap<String?, String?>().apply {
                    route.services.forEach {
                        put(it.fromCrs, it.fromStationName)
                        put(it.toCrs, it.toStationName)
                    }
                }
                services = route.services
            }
        }
        // Only reached with a non-empty availableRoutes. firstNotNullOfOrNull gives null if every
        // route has a null value.
        return DepartureBoard(
            data.availableRoutes.first().fromStation,
            departureBoard,
            data.disruptions ?: listOf(),
            data.availableRoutes.firstNotNullOfOrNull { it.maxCountDownDisplayMins },
            data.availableRoutes.firstNotNullOfOrNull { it.nowArrivingThresholdMins }
        )
    }
}
