/*
 * Input to trackSelectItem: one chosen service with its search context, mapped by
 * toPurchaseParams.
 */
package app.analytics.mapping

import garvoria.RailcardData

data class ServiceSelectionData(
    val startDate: String,
    val endDate: String,
    val daysInAdvance: Int,
    val railcardsApplied: List<RailcardData>,
    val adultPax: Int,
    val childPax: Int,
    val service: ServiceData
)
