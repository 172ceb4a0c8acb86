/*
 * Dagger subcomponent, built from SeasonTypesModule, whose inject method supplies dependencies to
 * a SolneVanActivity.
 */
package app.solnevan.di

import app.solnevan.SeasonTypesModule
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.solnevan.mvp.SolneVanActivity
import dagger.Subcomponent

@Subcomponent(modules = [SeasonTypesModule::class])
interface SeasonTypesInjector {
    fun inject(activity: SolneVanActivity)
}
