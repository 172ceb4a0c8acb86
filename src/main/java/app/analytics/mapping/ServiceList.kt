/*
 * Identifies a service list by a numeric-string id and a private name.
 */
package app.analytics.mapping

enum class ServiceList(val id: String, private val listName: String) {
    SERVICES_OUTBOUND("10", "service_outbound"),
    SERVICES_RETURN("11", "service_return")
}
