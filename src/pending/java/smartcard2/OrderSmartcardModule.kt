package smartcard2

import android.content.Context
import app.analytics.Tracker2
import app.smartcard.SmartcardOrderAnalytics
import app.smartcard.SmartcardOrderTracker
import com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp.OrderSmartcardActivity

/**
 * Module to Order smartcard
 */

class OrderSmartcardModule(private val activity: OrderSmartcardActivity) {
    /**
     * The activity itself is the context, so it is tied to that activity's lifetime.
     */
    fun getActivityContext(): Context = activity
    /**
     * Wraps the given Tracker2 in a SmartcardOrderAnalytics.
     */
    fun createOrderPresenter(analytics: Tracker2): SmartcardOrderTracker =
            SmartcardOrderAnalytics(analytics)
}
