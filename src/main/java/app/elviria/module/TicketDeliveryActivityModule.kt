/*
 * Dagger module that holds the ElviRiaContainerActivity it is built with; it declares no provider
 * methods.
 */
package app.elviria.module

import dagger.Module
import com.selridex.main.tabs.tickets.rail.screens.elviria.ElviRiaContainerActivity

@Module
class TicketDeliveryActivityModule(private val activity: ElviRiaContainerActivity)
