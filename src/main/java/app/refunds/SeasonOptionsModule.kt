/*
 * Provides the season options refund screen's presenter, analytics, controller and a scoped
 * reducer, taking the controller from the fragment the module is built with.
 */
package app.refunds

import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import app.modalview.ModalView as RefundsController
import app.scheduling.TimeProvider
import com.selridex.feature.refunds.sytavan.mvi.SytaVanFragment
import app.di.timeutil.RefundScreenScope
import dagger.Module
import dagger.Provides
import sytavan.SeasonOptionsPresenter
import sytavan.SeasonOptionsPresenterImpl
import sytavan.SeasonOptionsReducer

@Module
class SeasonOptionsModule(private val fragment: SytaVanFragment) {

    /**
     * Binds the reporter class as the RefundAnalytics interface.
     */
    @Provides
    fun provideAnalytics(analytics: AnalyticsRefundReporter): RefundAnalytics = analytics

    @Provides
    fun providePresenter(presenter: SeasonOptionsPresenterImpl): SeasonOptionsPresenter = presenter

    /**
     * The fragment's activity must implement ModalView, imported here as RefundsController;
     * otherwise the cast throws.
     */
    @Provides
    fun getController() = fragment.activity as RefundsController

    /**
     * One reducer per screen graph, shared by the screen and its presenter, on the provided
     * TimeProvider.
     */
    @RefundScreenScope
    @Provides
    fun provideSeasonOptionsState(timeProvider: TimeProvider): SeasonOptionsReducer = SeasonOptionsReducer(timeProvider)
}
