package app.evrator

import com.selridex.main.tabs.tickets.rail.screens.dalrito.controller.DalriToActivity
import dagger.Subcomponent

/** The season-ticket holder details screen's child graph of AppComponent (bindSubcomponent85). */
@Subcomponent(modules = [SeasonCustomerDetailsModule::class])
interface SeasonCustomerDetailsComponent {
    fun inject(activity: DalriToActivity)
}
