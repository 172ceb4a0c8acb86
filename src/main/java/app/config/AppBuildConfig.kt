/*
 * Exposes compiled build constants through BuildConfigProvider, reading them from BuildConfig once
 * per instance and reporting the flavour name and debug flag.
 */
package app.config

import javax.inject.Inject
import com.avantiwestcoast.BuildConfig

class AppBuildConfig @Inject constructor() : BuildConfigProvider {
    private val versionCode = BuildConfig.VERSION_CODE
    private val versionName = BuildConfig.VERSION_NAME
    private val flavourName = BuildConfig.FLAVOR

    private var debug = BuildConfig.DEBUG

    override fun getFlavourName() = flavourName

    override fun isDebug() = debug
}
