/*
 * A Dagger subcomponent using OrderSmartcardModule, where bindActivity injects an
 * OrderSmartcardActivity's members.
 */
package smartcard2

import com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp.OrderSmartcardActivity
import dagger.Subcomponent

@Subcomponent(modules = [OrderSmartcardModule::class])
interface OrderSmartcardView {
    fun bindActivity(activity: OrderSmartcardActivity)
}
