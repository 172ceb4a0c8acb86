package vellatia

import com.selridex.main.tabs.tickets.rail.screens.vellatia.controller.VellaTiaActivity
import dagger.Subcomponent

@Subcomponent(
        modules = [
            VellaTiaModule::class
        ]
)
/**
 * Dagger subcomponent that injects VellaTiaActivity from VellaTiaModule's bindings
 * only.
 */
interface VellaTiaInjector {
    fun inject(view: VellaTiaActivity)
}
