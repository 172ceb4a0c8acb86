package refunds.selvodor.di

import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import app.refunds.selvodor.RefundSelvoDorPresenter
import app.refunds.selvodor.RefundSelvoDorState
import app.refunds.selvodor.RefundSelvoDorView
import com.selridex.feature.refunds.parent.RefundsController
import com.selridex.feature.refunds.refundticketselection.mvi.RefundSelvoDorFragment

class RefundSelvoDorModule(private val fragment: RefundSelvoDorFragment) {

    fun provideAnalytics(analytics: AnalyticsRefundReporter): RefundAnalytics = analytics

    /**
     * Anything asking for RefundSelvoDorView receives the presenter instance passed in.
     */
    fun providePresenter(presenter: RefundSelvoDorPresenter): RefundSelvoDorView = presenter

    /**
     * Throws if the fragment is not attached or its activity does not implement RefundsController.
     */
    fun provideRefundsController(): RefundsController = fragment.activity as RefundsController

    /**
     * Each call builds a new default state.
     */
    fun provideDefaultState(): RefundSelvoDorState = RefundSelvoDorState()
}
