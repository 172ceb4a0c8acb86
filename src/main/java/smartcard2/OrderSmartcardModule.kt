/*
 * A Dagger module for the smartcard order screen. It supplies the activity as a Context named
 * "screen", and a SmartcardOrderTracker built on the injected Tracker2.
 */
package smartcard2

import android.content.Context
import app.analytics.Tracker2
import app.smartcard.SmartcardOrderAnalytics
import app.smartcard.SmartcardOrderTracker
import com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp.OrderSmartcardActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Module to Order smartcard
 */
@Module
class OrderSmartcardModule(private val activity: OrderSmartcardActivity) {
    @Provides
    @Named("screen")
    fun getActivityContext(): Context = activity
    /**
     * Has no scope annotation, so each injection gets a new SmartcardOrderAnalytics.
     */
    @Provides
    fun createOrderPresenter(analytics: Tracker2): SmartcardOrderTracker =
            SmartcardOrderAnalytics(analytics)
}
