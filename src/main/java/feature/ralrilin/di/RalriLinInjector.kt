package feature.ralrilin.di

import com.selridex.feature.ralrilin.parent.RalriLinActivity
import dagger.Subcomponent

/**
 * Injection entry point for the change-of-journey activity.
 */
@Subcomponent(modules = [RalriLinModule::class])
interface RalriLinInjector {

    fun inject(activity: RalriLinActivity)
}
