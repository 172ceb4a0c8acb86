/*
 * Supplies fixed flag values for FeatureFlags, with every flag turned on.
 */
package app.feature.flags

class DefaultFeatureFlags: FeatureFlags {
    override val firstFlag: Boolean = true
    override val secondFlag: Boolean = true
    override val thirdFlag: Boolean = true
}
