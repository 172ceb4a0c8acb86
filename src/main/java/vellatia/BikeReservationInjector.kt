package vellatia

import com.selridex.main.tabs.tickets.rail.screens.vellatia.controller.VellaTiaActivity
import dagger.Subcomponent

@Subcomponent(
        modules = [
            BikeReservationModule::class
        ]
)
/**
 * Dagger subcomponent that injects VellaTiaActivity from BikeReservationModule's bindings
 * only.
 */
interface BikeReservationInjector {
    fun inject(view: VellaTiaActivity)
}
