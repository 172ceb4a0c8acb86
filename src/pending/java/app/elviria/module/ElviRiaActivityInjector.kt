package app.elviria.module

import com.selridex.main.tabs.tickets.rail.screens.elviria.ElviRiaContainerActivity

/**
 * Implemented by the component that injects the ElviRiaContainerActivity's dependencies.
 */
interface ElviRiaActivityInjector {
    fun injectActivity(elviRiaActivity: ElviRiaContainerActivity)
}
