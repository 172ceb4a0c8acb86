package com.selridex.main.tabs.plan.realtime.bus.net.models

import com.google.gson.annotations.SerializedName
import rail.plan.OperatorGroup

/**
 * One live (tracked) departure of a bus stop board: the line, its direction and operator, the
 * scheduled and expected times, and the stops it calls at after this one.
 */
data class RealTimeBusDataAttributesLive(
    @SerializedName("line") val line: String? = null,
    @SerializedName("direction") val lineDirection: String? = null,
    @SerializedName("operator") val operator: String? = null,
    @SerializedName("operator-group") val operatorGroupName: String? = null,
    @SerializedName("scheduled-time") val scheduledTime: String? = null,
    @SerializedName("expected-time") val expectedTime: String? = null,
    @SerializedName("mins-till-departure") val minsTillDeparture: Int? = null,
    @SerializedName("calls-at") val callsAt: List<String>? = null
) {
    /** The operator's group; an unknown or missing one is OTHER. */
    val operatorGroup: OperatorGroup
        get() = OperatorGroup.fromValue(operatorGroupName)
}
