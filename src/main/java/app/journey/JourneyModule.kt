package app.journey

import android.content.Context
import app.galnetor.GalneTorView
import app.journey.summary.GalneTorAdapter
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.controller.GalneTorActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.ui.GalneTorPresentationImpl
import dagger.Module
import dagger.Provides
import summarycontract.GalneTorListener
import javax.inject.Named

/** The journey summary screen's bindings: the activity hosts the leg list presentation. */
@Module
class JourneyModule(private val activity: GalneTorActivity) {

    @Provides
    fun provideListener(): GalneTorListener = activity

    @Provides
    @Named("screen")
    fun provideContext(): Context = activity

    @Provides
    fun provideAdapter(): GalneTorAdapter = GalneTorAdapter()

    @Provides
    fun provideView(listener: GalneTorListener, @Named("screen") context: Context, adapter: GalneTorAdapter): GalneTorView =
        GalneTorPresentationImpl(listener, context, adapter)
}
