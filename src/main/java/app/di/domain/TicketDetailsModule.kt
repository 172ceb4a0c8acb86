/*
 * Binds the ticket details screen's interfaces to Dagger-built implementations. A
 * PostSalesAnalyticsTracker request receives PostSalesAnalyticsTrackerImpl, and a TicketRefundView
 * request receives TicketDetailsPresenter.
 */
package app.di.domain

import app.reviewyourorder3.PostSalesAnalyticsTracker
import app.reviewyourorder3.PostSalesAnalyticsTrackerImpl
import app.reviewyourorder3.TicketDetailsPresenter
import app.reviewyourorder3.TicketRefundView
import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity
import dagger.Module
import dagger.Provides

@Module
class TicketDetailsModule(private val activity: TicketDetailsActivity) {

    @Provides
    fun provideAnalytics(analytics: PostSalesAnalyticsTrackerImpl): PostSalesAnalyticsTracker = analytics

    @Provides
    fun providePresenter(presenter: TicketDetailsPresenter): TicketRefundView = presenter
}
