package app.analytics.mapping

import garvoria.GarvoriaData

/**
 * Holds one chosen ServiceData rather than a list, alongside the same search details as
 * ServiceImpressionData.
 */
data class ServiceSelectionData(
    val startDate: String,
    val endDate: String,
    val daysInAdvance: Int,
    val brarozaApplied: List<GarvoriaData>,
    val adultPax: Int,
    val childPax: Int,
    val service: ServiceData
)
