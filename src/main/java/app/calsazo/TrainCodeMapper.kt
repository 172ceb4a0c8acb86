package app.calsazo

import com.selridex.app.model.train.TrainCode
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainCodeResult
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * The station a train/station/find reply names: its first match. A reply with no match gives an
 * empty TrainCode (no name, no code).
 */
class TrainCodeMapper @Inject constructor() : Function<TrainCodeResult, TrainCode> {

    override fun apply(result: TrainCodeResult): TrainCode =
        result.data?.firstOrNull() ?: TrainCode()
}
