package app.calsazo

import com.selridex.app.model.train.DepartureBoard
import com.selridex.app.model.train.TrainDeparture
import com.selridex.main.tabs.plan.realtime.rail.net.models.RealTimeTrainResult
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * Turns a station board reply (train/station/{crs}/departure or /arrival) into the board the
 * screens draw: the station name, one row per live service, the disruptions and the countdown
 * thresholds. A reply without data gives an empty board. (DepartureBoardMapper's TrainConverter.)
 */
class TrainArrivalsMapper @Inject constructor() : Function<RealTimeTrainResult, DepartureBoard> {

    override fun apply(result: RealTimeTrainResult): DepartureBoard {
        val attributes = result.data?.attributes
            ?: return DepartureBoard("", listOf(), listOf(), null, null)
        val departures = attributes.liveDepartures.orEmpty().map {
            TrainDeparture(
                result.data?.type,
                result.data?.id,
                it.platform,
                it.timeScheduled,
                it.timeExpected,
                it.status,
                it.origin,
                it.destination,
                it.operatorName,
                it.service,
                it.serviceID,
                it.minsTillArrival,
                it.minsTillDeparture,
                it.trainUID,
                null,
                null
            )
        }
        return DepartureBoard(
            attributes.name ?: "",
            departures,
            attributes.disruptions ?: listOf(),
            attributes.maxCountDownDisplayMins,
            attributes.nowArrivingThresholdMins
        )
    }
}
