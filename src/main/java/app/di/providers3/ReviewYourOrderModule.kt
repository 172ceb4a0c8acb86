/*
 * Dagger module built around one ReviewYourOrderFragment. It binds the presenter and the two
 * analytics implementations to their interfaces, and it exposes the fragment's context and parent
 * fragment as dependencies. Both of those are read from the fragment at the moment they are
 * provided, so injection has to run while the fragment is attached.
 */
package app.di.providers3

import android.content.Context
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp.ReviewYourOrderFragment
import dagger.Module
import dagger.Provides
import app.reviewyourorder.ReviewOrderAnalytics
import app.reviewyourorder.ReviewOrderAnalyticsImpl
import app.reviewyourorder2.ReviewYourOrderPresenter
import app.reviewyourorder2.ReviewYourOrderView
import seat.analytics.SeatReservationAnalytics
import seat.analytics.SeatReservationAnalyticsTracker
import app.payment.wallet.TicketSelectionView as TicketSelectionController
import javax.inject.Named

@Module
class ReviewYourOrderModule(private val reviewYourOrderFragment: ReviewYourOrderFragment) {

    /**
     * Nullable, because a Fragment's context is null before it attaches and after it detaches.
     * Consumers ask for it with the "screen" qualifier.
     */
    @Provides
    @Named("screen")
    fun provideContext(): Context? = reviewYourOrderFragment.context

    @Provides
    fun providePresenter(presenter: ReviewYourOrderPresenter): ReviewYourOrderView = presenter

    @Provides
    fun provideAnalytics(analytics: ReviewOrderAnalyticsImpl): ReviewOrderAnalytics = analytics

    @Provides
    fun provideSeatReservationAnalytics(seatReservationAnalytics: SeatReservationAnalyticsTracker): SeatReservationAnalytics = seatReservationAnalytics

    /**
     * Requires the fragment to be nested in a parent fragment that implements
     * TicketSelectionController. With no parent or a parent of another type, the cast throws when
     * this is provided.
     */
    @Provides
    fun provideTicketSelectionController(): TicketSelectionController = reviewYourOrderFragment.parentFragment as TicketSelectionController
}
