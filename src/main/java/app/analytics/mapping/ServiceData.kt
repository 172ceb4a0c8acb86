/*
 * Describes one service, used for a single selection and for each entry in a shown list; index
 * defaults to null when no position is given.
 */
package app.analytics.mapping

import analytics.AnalyticsTracker.JourneyType2

data class ServiceData(
    val operators: List<String>,
    val journeyType: JourneyType2,
    val direction: Direction,
    val status: ServiceStatus2,
    val origin: String,
    val destination: String,
    val duration: String,
    val numberOfChanges: Int,
    val additionalInfo: List<String>,
    val price: Double,
    val index: Int? = null
)
