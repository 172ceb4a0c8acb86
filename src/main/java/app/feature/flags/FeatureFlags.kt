package app.feature.flags

/**
 * Read-only switches; every implementation must supply all three values.
 */
interface FeatureFlags {
    val firstFlag: Boolean
    val secondFlag: Boolean
    val thirdFlag: Boolean
}
