/*
 * Dagger subcomponent that injects a RalriLinReasonFragment with the bindings from
 * ChangeOfJourneyReasonModule.
 */
package ralrilin.reason.di

import com.selridex.feature.ralrilin.reason.mvp.RalriLinReasonFragment
import dagger.Subcomponent

@Subcomponent(modules = [ChangeOfJourneyReasonModule::class])
interface ChangeOfJourneyReasonInjector {

    fun inject(fragment: RalriLinReasonFragment)
}
