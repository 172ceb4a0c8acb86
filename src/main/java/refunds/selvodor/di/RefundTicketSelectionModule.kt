/*
 * Dagger bindings for the refund ticket-selection fragment, built from that fragment: analytics,
 * presenter, host controller and starting state.
 */
package refunds.selvodor.di

import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import app.refunds.selvodor.RefundTicketSelectionPresenter
import app.refunds.selvodor.RefundTicketSelectionState
import app.refunds.selvodor.RefundTicketSelectionView
import app.modalview.ModalView as RefundsController
import com.selridex.feature.refunds.refundticketselection.mvi.RefundSelvoDorFragment
import dagger.Module
import dagger.Provides

@Module
class RefundTicketSelectionModule(private val fragment: RefundSelvoDorFragment) {

    /**
     * Screens asking for RefundAnalytics receive this reporter.
     */
    @Provides
    fun provideAnalytics(analytics: AnalyticsRefundReporter): RefundAnalytics = analytics

    /**
     * The presenter is what injection points typed RefundTicketSelectionView receive.
     */
    @Provides
    fun providePresenter(presenter: RefundTicketSelectionPresenter): RefundTicketSelectionView = presenter

    /**
     * Needs the fragment attached to an activity implementing ModalView, else the cast fails.
     */
    @Provides
    fun provideRefundsController(): RefundsController = fragment.activity as RefundsController

    /**
     * Unscoped, so each injection gets a new state with an empty list.
     */
    @Provides
    fun provideDefaultState(): RefundTicketSelectionState = RefundTicketSelectionState()
}
