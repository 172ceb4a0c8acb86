/*
 * Dagger module built around one VellaTiaActivity. It exposes that activity as the journey state
 * controller and binds the analytics, presentation and reservation presenter interfaces to their
 * concrete classes.
 */
package vellatia

import analytics.BikeReservationAnalytics
import bikeanalytics.BikeReservationAnalyticsImpl
import reservation.BikeReservationController as JourneyState
import app.di.reserveseats.MakeReservationPresenter
import app.reserveseats.ReserveSeatsView
import com.selridex.main.tabs.tickets.rail.screens.vellatia.controller.VellaTiaActivity
import com.selridex.main.tabs.tickets.rail.screens.vellatia.ui.BikeReservationPresentationImpl
import dagger.Module
import dagger.Provides
import dagger.Reusable
import reserveseats.ReserveSeatsPresenter

@Module
class BikeReservationModule(private var bikeReservationView: VellaTiaActivity) {

    @Provides
    fun provideBikeReservationAnalytics(bikeReservationAnalytics: BikeReservationAnalyticsImpl): BikeReservationAnalytics = bikeReservationAnalytics

    /**
     * Returns the constructor's activity itself, so VellaTiaActivity must be a
     * BikeReservationController, imported here as JourneyState.
     */
    @Provides
    fun provideView(): JourneyState = bikeReservationView

    /** One presentation per screen: the one the activity binds is the one the reservation answers. */
    @Provides
    @Reusable
    fun providePresentation(presentation: BikeReservationPresentationImpl): ReserveSeatsView = presentation

    /**
     * Any request for ReserveSeatsPresenter within this subcomponent receives a
     * MakeReservationPresenter.
     */
    @Provides
    fun provideNetworkManager(networkManager: MakeReservationPresenter): ReserveSeatsPresenter = networkManager
}
