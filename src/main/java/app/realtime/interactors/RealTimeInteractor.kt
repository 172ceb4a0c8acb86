package app.realtime.interactors

import com.selridex.app.model.bus.BusCode
import com.selridex.main.tabs.plan.realtime.bus.net.models.BusCodeResult
import io.reactivex.functions.Function

/**
 * The stop a bus stop lookup (bus/stop/find) names: its first match, or an empty BusCode when none
 * matched. (app.interactor.RealTimeInteractor and app.realtime.RealTimeInteractor are this class.)
 */
class RealTimeInteractor : Function<BusCodeResult, BusCode> {
    override fun apply(result: BusCodeResult): BusCode = result.data?.firstOrNull() ?: BusCode()
}
