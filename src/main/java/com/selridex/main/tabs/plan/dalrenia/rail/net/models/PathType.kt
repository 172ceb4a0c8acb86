package com.selridex.main.tabs.plan.dalrenia.rail.net.models

/** Where a stop lies on the customer's path: the points where they board a train. */
enum class PathType {
    ORIGIN_BOARDING_POINT,
    INTERMEDIATE_BOARDING_POINT,
    INTERMEDIATE_CHANGE_BOARDING_POINT
}
