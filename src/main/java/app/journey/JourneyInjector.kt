package app.journey

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.controller.GalneTorActivity
import dagger.Subcomponent

/** Injects the journey summary screen from JourneyModule. */
@Subcomponent(modules = [JourneyModule::class])
interface JourneyInjector {
    fun inject(activity: GalneTorActivity)
}
