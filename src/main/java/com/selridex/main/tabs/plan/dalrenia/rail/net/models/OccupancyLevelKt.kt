/*
 * Converts a code to an OccupancyLevel ignoring case, so "l" and "L" both give LOW; unmatched
 * strings give UNKNOWN.
 */
@file:JvmName("OccupancyLevelKt")

package com.selridex.main.tabs.plan.dalrenia.rail.net.models

fun String.toOccupancyLevel(): OccupancyLevel {
    for (occupancy in OccupancyLevel.values()) {
        if (this.equals(occupancy.value, true)) {
            return occupancy
        }
    }
    return OccupancyLevel.UNKNOWN
}
