/*
 * Disruption state of a service, each constant with a lowercase string value.
 */
package app.analytics.mapping

enum class ServiceStatus2(val firebaseValue: String) {
    NONE("none"),
    DISRUPTION("disruption"),
    BUS_REPLACEMENT("bus replacement"),
    CANCELLED("cancelled")
}
