package app.elviria.module

import com.selridex.main.tabs.tickets.rail.screens.elviria.ElviRiaContainerActivity

import dagger.Subcomponent

/**
 * Implemented by the component that injects the ElviRiaContainerActivity's dependencies.
 */
@Subcomponent(modules = [TicketDeliveryActivityModule::class])
interface TicketDeliveryActivityInjector {
    fun injectActivity(ticketDeliveryActivity: ElviRiaContainerActivity)
}
