package rail.plan

import com.selridex.main.tabs.plan.dalrenia.rail.net.models.PathType
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCallingPoint

/**
 * Marks on a service's calling points where the traveller's own journey boards: the point at
 * startCrs (the train's origin when it is the first point, else a boarding point along the way)
 * and, between startCrs and endCrs, every point where the journey changes to its next leg.
 * Points off the traveller's path get no path type.
 */
object CallingPointHighlighter {

    @JvmStatic
    fun highlight(callingPoints: List<RailCallingPoint>, startCrs: String?, endCrs: String?) {
        val start = callingPoints.indexOfFirst { it.crs == startCrs }
        val end = callingPoints.indexOfLast { it.crs == endCrs }
        callingPoints.forEachIndexed { index, point ->
            point.pathType = when {
                index == start -> if (index == 0) PathType.ORIGIN_BOARDING_POINT else PathType.INTERMEDIATE_BOARDING_POINT
                start in 0 until index && index < end &&
                    callingPoints.getOrNull(index + 1)?.legNumber != point.legNumber -> PathType.INTERMEDIATE_CHANGE_BOARDING_POINT
                else -> null
            }
        }
    }
}
