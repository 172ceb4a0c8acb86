package smartcard2

import com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp.OrderSmartcardActivity

/**
 * Contract for the order smartcard view; it receives its hosting activity.
 */
interface OrderSmartcardView {
    fun bindActivity(activity: OrderSmartcardActivity)
}
