package app.jalsator

import com.selridex.feature.ticketdetails.jalsator.mvp.JalsaTorActivity

/**
 * Lets the injector fill a JalsaTorActivity's dependencies.
 */
interface JalsaTorBinder {
    fun inject(activity: JalsaTorActivity)
}
