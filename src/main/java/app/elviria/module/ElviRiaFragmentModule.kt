package app.elviria.module

import android.content.Context
import app.obnovio.ElviRiaPresenter
import app.obnovio.ElviRiaPresenterImpl
import com.selridex.main.tabs.tickets.rail.screens.elviria.ui.ElviRiaPresentationImpl
import logging.Logger2
import analytics.ElviRiaAnalytics
import analytics.ElviRiaAnalyticsImpl
import app.apptentive.AnalyticsHelper as ApptentiveTracking
import app.apptentive.ApptentiveTrackingImpl
import dagger.Module
import dagger.Provides
import elviria.ElviRiaFragment
import elviria.ElviRiaStateListener
import elviria.ElviRiaView
import javax.inject.Named

@Module
class ElviRiaFragmentModule(private val fragment: ElviRiaFragment) {

    @Provides
    fun provideParentActivity(): ElviRiaStateListener? {
        val parentActivity = fragment.activity
        // The attached activity must implement ElviRiaStateListener. A detached fragment
        // has a null activity, which gives null here.
        val elviRiaActivity = parentActivity as ElviRiaStateListener?
        if(elviRiaActivity == null){
            Logger2.log("Parent of ElviRiaFragment is not a ElviRiaParent!")
        }
        return elviRiaActivity
    }

    /**
     * This is null while the fragment is not attached.
     */
    @Provides
    @Named("screen")
    fun provideContext(): Context? {
        return fragment.context
    }

    /**
     * Consumers get the implementation only through its ElviRiaPresenter interface.
     */
    @Provides
    fun provideNetworkManager(networkManager: ElviRiaPresenterImpl): ElviRiaPresenter {
        return networkManager
    }

    @Provides
    fun provideElviRiaAnalytics(elviRiaAnalytics: ElviRiaAnalyticsImpl): ElviRiaAnalytics {
        return elviRiaAnalytics
    }

    @Provides
    fun provideApptentiveTracking(apptentiveTracking: ApptentiveTrackingImpl): ApptentiveTracking {
        return apptentiveTracking
    }

    /**
     * The fragment itself is the ElviRiaView handed to consumers.
     */
    @Provides
    fun provideView(): ElviRiaView {
        return fragment
    }

    /**
     * This returns the app.garverex ElviRiaView, which differs from the type
     * provideView returns.
     */
    @Provides
    fun providePresenter(elviRiaPresentationImpl: ElviRiaPresentationImpl): app.garverex.ElviRiaView {
        return elviRiaPresentationImpl
    }
}
