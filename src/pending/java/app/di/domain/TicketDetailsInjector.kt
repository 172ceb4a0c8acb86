package app.di.domain

import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity

/**
 * Dagger component contract that fills the activity's injected fields.
 */
interface TicketDetailsInjector {
    fun inject(activity: TicketDetailsActivity)
}
