package app.realtime.interactors

import com.selridex.app.model.bus.BusRealTime
import io.reactivex.functions.Function

/**
 * Narrows a stop's board to the departures that call at toStopCode afterwards; with no toStopCode
 * (or an empty one) the board is left whole.
 */
class BusRealTimeMapper(private val toStopCode: String?) : Function<BusRealTime, BusRealTime> {
    override fun apply(board: BusRealTime): BusRealTime {
        if (toStopCode.isNullOrEmpty()) return board
        return board.copy(
            liveDepartures = board.liveDepartures.filter { it.callsAt.orEmpty().contains(toStopCode) },
            timetableDepartures = board.timetableDepartures.filter { it.callsAt.orEmpty().contains(toStopCode) }
        )
    }
}
