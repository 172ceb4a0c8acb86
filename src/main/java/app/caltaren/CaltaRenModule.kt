package app.caltaren

import api.ApiService
import app.caltaren.reservation.CaltaRenReservationDependency
import com.selridex.main.tabs.tickets.rail.screens.caltaren.controller.CaltaRenReservationActivity
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/** The bus add-on screen's bindings: its selections go to the basket through the app's ApiService. */
@Module
class CaltaRenModule {

    @Provides
    fun provideReservationDependency(api: ApiService): CaltaRenReservationDependency =
        CaltaRenReservationDependency(api::selectAdditionalOptions)
}

/** The bus add-on screen's child graph of AppComponent. */
@Subcomponent(modules = [CaltaRenModule::class])
interface CaltaRenInjector {
    fun inject(activity: CaltaRenReservationActivity)
}
