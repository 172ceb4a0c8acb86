package com.selridex.main.tabs.plan.realtime.bus.net.models

import com.google.gson.annotations.SerializedName
import rail.plan.OperatorGroup

/**
 * One timetabled (not tracked) departure of a bus stop board: the line, its direction and
 * operator, the scheduled time, and the stops it calls at after this one.
 */
data class RealTimeBusDataAttributesTimetable(
    @SerializedName("line") val line: String? = null,
    @SerializedName("direction") val lineDirection: String? = null,
    @SerializedName("operator") val operator: String? = null,
    @SerializedName("operator-group") val operatorGroupName: String? = null,
    @SerializedName("scheduled-time") val scheduledTime: String? = null,
    @SerializedName("calls-at") val callsAt: List<String>? = null
) {
    /** The operator's group; an unknown or missing one is OTHER. */
    val operatorGroup: OperatorGroup
        get() = OperatorGroup.fromValue(operatorGroupName)
}
