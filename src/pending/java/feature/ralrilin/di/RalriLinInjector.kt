package feature.ralrilin.di

import com.selridex.feature.ralrilin.parent.RalriLinActivity

/**
 * Injection entry point for the change-of-journey activity.
 */
interface RalriLinInjector {

    fun inject(activity: RalriLinActivity)
}
