/*
 * Dagger subcomponent that injects SelectServiceFilterActivity's dependencies using bindings from
 * SelectServiceFilterModule.
 */
package serviceselection.filter.di

import com.selridex.main.tabs.tickets.rail.screens.serviceselection.filter.mvp.SelectServiceFilterActivity
import dagger.Subcomponent

@Subcomponent(modules = [SelectServiceFilterModule::class])
interface SelectServiceFilterInjector {

    fun inject(target: SelectServiceFilterActivity)

}
