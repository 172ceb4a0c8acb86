/*
 * A Dagger module that binds TicketCarouselTracker and MyTicketsPresenter to their Impl classes.
 * The injector builds an Impl wherever its interface is requested, and the module is built with a
 * JalsaTorActivity.
 */
package app.jalsator

import app.ticket.analytics.TicketCarouselTracker
import app.ticket.analytics.TicketCarouselTrackerImpl
import com.selridex.feature.ticketdetails.jalsator.mvp.JalsaTorActivity
import feature.mytickets.MyTicketsPresenter
import feature.mytickets.MyTicketsPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class TicketCarouselModule(private val activity: JalsaTorActivity) {

    @Provides
    fun provideTracker(analytics: TicketCarouselTrackerImpl): TicketCarouselTracker = analytics

    @Provides
    fun providePresenter(presenter: MyTicketsPresenterImpl): MyTicketsPresenter = presenter
}
