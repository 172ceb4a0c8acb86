/*
 * Marks the direction of a ServiceData entry; each constant holds a lowercase string value.
 */
package app.analytics.mapping

enum class Direction(val firebaseValue: String) {
    OUTWARD("outward"),
    RETURN("return")
}
