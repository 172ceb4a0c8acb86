package app.feature.flags

/**
 * Read-only switches; every implementation must supply all three values.
 */
interface FeatureFlags {
    val firstFlag: Boolean
    val secondFlag: Boolean
    val thirdFlag: Boolean

    /** Whether the network can be reached now; the ticket flow skips its live checks when not. */
    fun isAvailable(): Boolean = true
}
