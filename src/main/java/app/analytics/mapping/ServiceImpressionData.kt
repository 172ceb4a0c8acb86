/*
 * Input to trackViewItemList: the shown services, with listParam naming which list, mapped by
 * toCheckoutParams.
 */
package app.analytics.mapping

import garvoria.RailcardData

data class ServiceImpressionData(
    val startDate: String,
    val endDate: String,
    val daysInAdvance: Int,
    val railcardsApplied: List<RailcardData>,
    val adultCount: Int,
    val childCount: Int,
    val listParam: ServiceList,
    val services: List<ServiceData>
)
