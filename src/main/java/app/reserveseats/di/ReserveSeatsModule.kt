/*
 * Tells Dagger which concrete types satisfy the reserve-seats screen's interfaces: the presenter,
 * the analytics tracker and the view are bound to implementations that Dagger builds itself.
 * ReservationCallbacks instead resolves to the activity passed into the constructor, so each
 * activity needs its own module instance.
 */
package app.reserveseats.di

import app.reservation.ReservationCallbacks
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.controller.ReserveSeatsActivity
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.ui.ReserveSeatsPresentationImpl
import dagger.Module
import dagger.Provides
import reservation.ReservationView
import reserveseats.ReserveSeatsPresenter
import reserveseats.ReserveSeatsPresenterImpl
import seat.analytics.SeatReservationAnalytics
import seat.analytics.SeatReservationAnalyticsTracker

@Module
class ReserveSeatsModule(private val activity: ReserveSeatsActivity) {

    @Provides
    fun provideNetworkManager(networkManager: ReserveSeatsPresenterImpl): ReserveSeatsPresenter =
        networkManager

    @Provides
    fun provideSeatAnalytics(seatReservationAnalytics: SeatReservationAnalyticsTracker): SeatReservationAnalytics =
        seatReservationAnalytics

    /**
     * Hands back the activity held by the module rather than building a new object.
     */
    @Provides
    fun provideActivity(): ReservationCallbacks = activity

    @Provides
    fun providePresentation(presentation: ReserveSeatsPresentationImpl): ReservationView =
        presentation
}
