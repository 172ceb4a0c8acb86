/*
 * Dagger subcomponent that injects TicketDetailsActivity using bindings from TicketDetailsModule.
 */
package app.di.domain

import dagger.Subcomponent
import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity

@Subcomponent(modules = [TicketDetailsModule::class])
interface TicketDetailsInjector {
    fun inject(activity: TicketDetailsActivity)
}
