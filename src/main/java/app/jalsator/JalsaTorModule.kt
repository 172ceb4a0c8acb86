package app.jalsator

import app.ticket.analytics.JalsaTorTracker
import app.ticket.analytics.JalsaTorTrackerImpl
import com.selridex.feature.ticketdetails.jalsator.mvp.JalsaTorActivity
import feature.mytickets.MyTicketsPresenter
import feature.mytickets.MyTicketsPresenterImpl
import dagger.Module
import dagger.Provides

@Module
class JalsaTorModule(private val activity: JalsaTorActivity) {

    /**
     * Exposes the implementation only as its interface, so consumers depend on
     * JalsaTorTracker.
     */
    @Provides
    fun provideTracker(analytics: JalsaTorTrackerImpl): JalsaTorTracker = analytics

    /**
     * Callers of the carousel get MyTicketsPresenter, not the concrete implementation.
     */
    @Provides
    fun providePresenter(presenter: MyTicketsPresenterImpl): MyTicketsPresenter = presenter
}
