package callingpoints

import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCallingPointData
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceMultiLegResult
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCallingPointsAttributes
import io.reactivex.functions.Function

/**
 * Turns the legs of a journey (train/service/journey/{ids}) into the one service the calling-points
 * screen draws: the legs' calling points one after the other, each point numbered with its leg, the
 * latest point of every leg that has one, and all legs' disruptions. The first leg gives the id,
 * operator and toc code, the last leg the destination.
 */
class CallingPointsPresenter : Function<RailServiceMultiLegResult, RailServiceResult> {

    override fun apply(multiLeg: RailServiceMultiLegResult): RailServiceResult {
        val result = RailServiceResult()
        result.statusCode = multiLeg.statusCode
        result.errors = multiLeg.errors
        result.userFriendlyErrors = multiLeg.userFriendlyErrors
        val legs = multiLeg.data.orEmpty()
        val first = legs.firstOrNull() ?: return result
        val attributes = legs.mapNotNull { it.attributes }
        attributes.forEachIndexed { leg, it -> it.callingPoints?.forEach { point -> point.legNumber = leg } }
        val merged = RailCallingPointsAttributes(
            disruptions = attributes.flatMap { it.disruptions.orEmpty() },
            callingPoints = attributes.flatMap { it.callingPoints.orEmpty() },
            destination = attributes.lastOrNull()?.destination,
            latestCallingPoint = attributes.firstNotNullOfOrNull { it.latestCallingPoint },
            operatorName = attributes.firstOrNull()?.operatorName,
            showServiceIcon = attributes.any { it.showServiceIcon == true },
            tocCode = attributes.firstOrNull()?.tocCode,
            callingPointsAvailable = attributes.any { it.callingPointsAvailable == true }
        )
        merged.latestCallingPointsList = attributes.mapNotNull { it.latestCallingPoint }
        result.data = RailCallingPointData(first.type, first.id, merged)
        return result
    }
}
