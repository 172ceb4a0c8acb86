/*
 * Declares the two analytics events that the directory presenter logs when items are tapped.
 */
package directory

interface AnalyticsTracker {
    fun logSecondaryEvent()
    fun logPrimaryEvent()
}
