/*
 * A closed set of keyed analytics values: a string, a long, a double, or a list of per-product
 * parameter groups.
 */
package app.analytics.event

sealed class AnalyticsParam(val key: String) {
    class StringParam(key: String, val value: String): AnalyticsParam(key)
    class LongParam(key: String, val value: Long): AnalyticsParam(key)
    class DoubleParam(key: String, val value: Double): AnalyticsParam(key)
    class ProductListParam(key: String, val products: List<EventParams>) : AnalyticsParam(key)
}
