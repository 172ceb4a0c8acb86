@file:JvmName("CallingPointMerger")

package rail.plan

import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCallingPoint
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService

/**
 * Merges the calling points of each leg of the journey into one list, in the order of the train services.
 * Where a leg has no calling points, its first and last stop are filled in from the matching train service.
 */
fun mergeCallingPoints(listCallingPoints: List<RailCallingPoint>?, trainServices: List<TrainService>?): List<RailCallingPoint>? {

    // When either list is missing the calling points are returned unchanged, which may be null.
    if (trainServices == null || listCallingPoints == null)
        return listCallingPoints

    // groupBy keeps legs in the order their leg number first appears, so legs pair with train
    // services by position, not by leg number.
    val mapOfLegs = listCallingPoints.groupBy { it.legNumber }

    // Only merge when there is one leg per train service and more than one leg
    if (mapOfLegs.size != trainServices.size || trainServices.size < 2) {
        return listCallingPoints
    }

    // Combine in sequential order
    val listLegs = trainServices.zip(mapOfLegs.values)

    listLegs.forEach {
        val trainService = it.first
        val legPoints = it.second

        // Each group from groupBy has at least one point, so first() and last() cannot throw. With
        // a single point the arrival values overwrite the departure ones.
        if (!legPoints.first().hasCallingPoints()) {
            // Fill in the first and last stop of the leg from the train service
            val firstPoint = legPoints.first()
            firstPoint.scheduledTime = trainService.departureDateTime
            firstPoint.stationName = trainService.fromStationName
            firstPoint.crs = trainService.fromCrs
            val lastPoint = legPoints.last()
            lastPoint.scheduledTime = trainService.arrivalDateTime
            lastPoint.stationName = trainService.toStationName
            lastPoint.crs = trainService.toCrs
        }
    }

    val lists = listLegs.map { it.second }
    // reduce cannot throw here, because at least two legs were checked above.
    return lists.reduce { prev, next ->
        prev + next
    }
}
