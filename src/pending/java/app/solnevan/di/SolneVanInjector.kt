package app.solnevan.di

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.solnevan.mvp.SolneVanActivity

/**
 * Injection entry point that fills the activity's injected members.
 */
interface SolneVanInjector {
    fun inject(activity: SolneVanActivity)
}
