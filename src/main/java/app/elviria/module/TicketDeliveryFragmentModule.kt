/*
 * Supplies the ticket delivery screen's bindings from the fragment the module is constructed with:
 * the host activity as TicketDeliveryStateListener, the fragment's context under @Named("screen"),
 * and the fragment as TicketDeliveryView. Injected implementation classes are bound to their
 * presenter, analytics, tracking and app.garverex view interfaces. These providers are unscoped,
 * so the activity and context are read from the fragment each time they are requested, and either
 * can be null.
 */
package app.elviria.module

import android.content.Context
import app.obnovio.TicketDeliveryPresenter
import app.obnovio.TicketDeliveryPresenterImpl
import com.selridex.main.tabs.tickets.rail.screens.elviria.ui.TicketDeliveryPresentationImpl
import logging.Logger2
import analytics.TicketDeliveryAnalytics
import analytics.TicketDeliveryAnalyticsImpl
import app.apptentive.AnalyticsHelper as ApptentiveTracking
import app.apptentive.ApptentiveTrackingImpl
import dagger.Module
import dagger.Provides
import elviria.TicketDeliveryFragment
import elviria.TicketDeliveryStateListener
import elviria.TicketDeliveryView
import javax.inject.Named

@Module
class TicketDeliveryFragmentModule(private val fragment: TicketDeliveryFragment) {

    /**
     * A null activity, when the fragment is not attached, is logged and returned as null. A
     * non-null activity that does not implement TicketDeliveryStateListener makes the as-cast
     * throw ClassCastException instead.
     */
    @Provides
    fun provideParentActivity(): TicketDeliveryStateListener? {
        val parentActivity = fragment.activity
        val ticketDeliveryActivity = parentActivity as TicketDeliveryStateListener?
        if(ticketDeliveryActivity == null){
            Logger2.log("Parent of ElviRiaFragment is not a ElviRiaParent!")
        }
        return ticketDeliveryActivity
    }

    @Provides
    @Named("screen")
    fun provideContext(): Context? {
        return fragment.context
    }

    @Provides
    fun provideNetworkManager(networkManager: TicketDeliveryPresenterImpl): TicketDeliveryPresenter {
        return networkManager
    }

    @Provides
    fun provideTicketDeliveryAnalytics(ticketDeliveryAnalytics: TicketDeliveryAnalyticsImpl): TicketDeliveryAnalytics {
        return ticketDeliveryAnalytics
    }

    @Provides
    fun provideApptentiveTracking(apptentiveTracking: ApptentiveTrackingImpl): ApptentiveTracking {
        return apptentiveTracking
    }

    @Provides
    fun provideView(): TicketDeliveryView {
        return fragment
    }

    /**
     * This returns the app.garverex TicketDeliveryView, which differs from the type
     * provideView returns.
     */
    @Provides
    fun providePresenter(ticketDeliveryPresentationImpl: TicketDeliveryPresentationImpl): app.garverex.TicketDeliveryView {
        return ticketDeliveryPresentationImpl
    }
}
