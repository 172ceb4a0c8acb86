/*
 * Groups the parameters of one entry in a ProductListParam.
 */
package app.analytics.event

class EventParams(val params: List<AnalyticsParam>)
