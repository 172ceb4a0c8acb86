package features

/**
 * The in-app feedback SDK's interaction settings, loaded once when the application starts.
 */
interface FeatureFlags {
    fun load()
}
