package app.reserveseats.di

import app.reservation.ReservationCallbacks
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.controller.ReserveSeatsActivity
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.ui.ReserveSeatsPresentationImpl
import reservation.ReservationView
import reserveseats.ReserveSeatsPresenter
import reserveseats.ReserveSeatsPresenterImpl
import seat.analytics.SeatReservationAnalytics
import seat.analytics.SeatReservationAnalyticsTracker

/**
 * Binds concrete implementations to the interfaces the reserve seats screen depends on. The
 * activity passed in also serves as the ReservationCallbacks.
 */
class ReserveSeatsModule(private val activity: ReserveSeatsActivity) {

    fun provideNetworkManager(networkManager: ReserveSeatsPresenterImpl): ReserveSeatsPresenter =
        networkManager

    fun provideSeatAnalytics(seatReservationAnalytics: SeatReservationAnalyticsTracker): SeatReservationAnalytics =
        seatReservationAnalytics

    /**
     * Returns the same activity instance on every call, so callbacks reach the screen that built
     * this module.
     */
    fun provideActivity(): ReservationCallbacks = activity

    fun providePresentation(presentation: ReserveSeatsPresentationImpl): ReservationView =
        presentation
}
