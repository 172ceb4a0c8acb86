package app.realtime.interactors

import com.selridex.app.model.bus.BusRealTime
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusResult
import io.reactivex.functions.Function

/**
 * The board a bus stop departures reply carries; a reply without data is an empty board.
 * (app.interactor.TimeTableInteractor is this class.)
 */
class TimeTableInteractor : Function<RealTimeBusResult, BusRealTime> {
    override fun apply(result: RealTimeBusResult): BusRealTime = result.data ?: BusRealTime()
}
