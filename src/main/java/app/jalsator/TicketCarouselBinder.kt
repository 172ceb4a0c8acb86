package app.jalsator

import dagger.Subcomponent
import com.selridex.feature.ticketdetails.jalsator.mvp.JalsaTorActivity

/**
 * Lets the injector fill a JalsaTorActivity's dependencies.
 */
@Subcomponent(modules = [TicketCarouselModule::class])
interface TicketCarouselBinder {
    fun inject(activity: JalsaTorActivity)
}
