/*
 * Supplies the journey summary screen's objects from the one activity given at construction. The
 * activity serves as both listener and screen Context, and a new adapter and presentation are
 * built on each request.
 */
package app.journey

import android.content.Context
import app.galnetor.JourneySummaryView
import app.journey.summary.JourneySummaryAdapter
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.controller.GalneTorActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.ui.JourneySummaryPresentationImpl
import dagger.Module
import dagger.Provides
import summarycontract.JourneySummaryListener
import javax.inject.Named

/** The journey summary screen's bindings: the activity hosts the leg list presentation. */
@Module
class JourneyModule(private val activity: GalneTorActivity) {

    @Provides
    fun provideListener(): JourneySummaryListener = activity

    /**
     * The "screen" qualifier keeps this activity Context apart from other Context bindings, and
     * provideView asks for it by that name.
     */
    @Provides
    @Named("screen")
    fun provideContext(): Context = activity

    /**
     * Unscoped, so each request makes a separate adapter.
     */
    @Provides
    fun provideAdapter(): JourneySummaryAdapter = JourneySummaryAdapter()

    /**
     * Built from the three bindings above, in the constructor's order: listener, context, adapter.
     */
    @Provides
    fun provideView(listener: JourneySummaryListener, @Named("screen") context: Context, adapter: JourneySummaryAdapter): JourneySummaryView =
        JourneySummaryPresentationImpl(listener, context, adapter)
}
