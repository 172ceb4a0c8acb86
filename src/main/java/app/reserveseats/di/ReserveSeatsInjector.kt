/*
 * Dagger subcomponent that injects ReserveSeatsActivity using the bindings from
 * ReserveSeatsModule.
 */
package app.reserveseats.di

import com.selridex.main.tabs.tickets.rail.screens.reserveseats.controller.ReserveSeatsActivity
import dagger.Subcomponent

@Subcomponent(modules = [ReserveSeatsModule::class])
interface ReserveSeatsInjector {
    fun inject(activity: ReserveSeatsActivity)
}
