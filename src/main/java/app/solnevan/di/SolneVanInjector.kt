package app.solnevan.di

import app.solnevan.SolneVanModule
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.solnevan.mvp.SolneVanActivity
import dagger.Subcomponent

/**
 * Injection entry point that fills the activity's injected members.
 */
@Subcomponent(modules = [SolneVanModule::class])
interface SolneVanInjector {
    fun inject(activity: SolneVanActivity)
}
