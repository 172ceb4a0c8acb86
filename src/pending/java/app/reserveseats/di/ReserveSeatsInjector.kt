package app.reserveseats.di

import com.selridex.main.tabs.tickets.rail.screens.reserveseats.controller.ReserveSeatsActivity

/**
 * Gives the reserve seats activity its dependencies through inject.
 */
interface ReserveSeatsInjector {
    fun inject(activity: ReserveSeatsActivity)
}
