/*
 * Exposes one read-only flag saying whether something is available.
 */
package login.flow

interface AvailabilityCheck {
    val isAvailable: Boolean
}
