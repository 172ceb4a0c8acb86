/*
 * Names a journey leg with a capitalised string, unlike the lowercase values in Direction.
 */
package app.analytics.mapping

enum class JourneyLeg(val firebaseValue: String) {
    OUTWARD("Outward"),
    INWARD("Inward")
}
