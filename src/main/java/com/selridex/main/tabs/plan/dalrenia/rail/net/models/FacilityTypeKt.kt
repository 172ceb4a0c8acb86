/*
 * Matches a string to a FacilityType value ignoring case, in declaration order, falling back to
 * UNKNOWN.
 */
@file:JvmName("FacilityTypeKt")

package com.selridex.main.tabs.plan.dalrenia.rail.net.models

fun String.toFacilityType(): FacilityType {
    for (facilityType in FacilityType.values()) {
        if (this.equals(facilityType.value, true))
            return facilityType
    }
    return FacilityType.UNKNOWN
}
