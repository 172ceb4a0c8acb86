/*
 * Pairs an event name with its parameters, which may be null.
 */
package app.analytics.event

class AnalyticsEvent(val eventName: String, val params: List<AnalyticsParam>?)
