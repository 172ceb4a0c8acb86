package vellatia

import analytics.VellaTiaAnalytics
import bikeanalytics.VellaTiaAnalyticsImpl
import reservation.VellaTiaController as JourneyState
import app.di.reserveseats.MakeReservationPresenter
import app.reserveseats.ReserveSeatsView
import com.selridex.main.tabs.tickets.rail.screens.vellatia.controller.VellaTiaActivity
import com.selridex.main.tabs.tickets.rail.screens.vellatia.ui.VellaTiaPresentationImpl
import dagger.Module
import dagger.Provides
import dagger.Reusable
import reserveseats.ReserveSeatsPresenter

@Module
class VellaTiaModule(private var vellaTiaView: VellaTiaActivity) {

    @Provides
    fun provideVellaTiaAnalytics(vellaTiaAnalytics: VellaTiaAnalyticsImpl): VellaTiaAnalytics = vellaTiaAnalytics

    /**
     * The activity given to the module is itself returned as the JourneyState, so it must
     * implement that interface.
     */
    @Provides
    fun provideView(): JourneyState = vellaTiaView

    /** One presentation per screen: the one the activity binds is the one the reservation answers. */
    @Provides
    @Reusable
    fun providePresentation(presentation: VellaTiaPresentationImpl): ReserveSeatsView = presentation

    /**
     * Any request here for a ReserveSeatsPresenter is answered with MakeReservationPresenter.
     */
    @Provides
    fun provideNetworkManager(networkManager: MakeReservationPresenter): ReserveSeatsPresenter = networkManager
}
