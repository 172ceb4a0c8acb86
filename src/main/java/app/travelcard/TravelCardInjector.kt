package app.travelcard

import com.selridex.main.tabs.tickets.rail.screens.travelcard.controller.TravelcardReservationActivity
import dagger.Subcomponent

/** The travelcard screen's child graph of AppComponent (bindSubcomponent45). */
@Subcomponent(modules = [TravelCardModule::class])
interface TravelCardInjector {
    fun inject(activity: TravelcardReservationActivity)
}
