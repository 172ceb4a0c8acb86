/*
 * Dagger subcomponent that injects RalriLinActivity using bindings from ChangeOfJourneyModule.
 */
package feature.ralrilin.di

import com.selridex.feature.ralrilin.parent.RalriLinActivity
import dagger.Subcomponent

@Subcomponent(modules = [ChangeOfJourneyModule::class])
interface ChangeOfJourneyInjector {

    fun inject(activity: RalriLinActivity)
}
