package app.config

/**
 * Build-time values of the running app; AppBuildConfig reads them from the generated BuildConfig.
 */
interface BuildConfigProvider {
    fun getFlavourName(): String

    fun isDebug(): Boolean
}
