/*
 * A child graph whose injectFragment fills a TicketDeliveryFragment from
 * TicketDeliveryFragmentModule.
 */
package app.elviria.module

import elviria.TicketDeliveryFragment

import dagger.Subcomponent

@Subcomponent(modules = [TicketDeliveryFragmentModule::class])
interface TicketDeliveryFragmentInjector {
    fun injectFragment(ticketDeliveryFragment: TicketDeliveryFragment)
}
