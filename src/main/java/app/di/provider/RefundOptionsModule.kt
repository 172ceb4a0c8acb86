/*
 * Supplies the refund options screen's graph. It binds RefundAnalytics to AnalyticsRefundReporter
 * and AmendmentOptionsView to AmendmentOptionsPresenter. It also exposes the fragment's host
 * activity as the parent ModalView.
 */
package app.di.provider

import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import app.refunds.amendment.AmendmentOptionsPresenter
import app.refunds.amendment.AmendmentOptionsView
import app.refunds.amendment.AmendmentOptionsViewModel
import app.modalview.ModalView as RefundsController
import com.selridex.feature.refunds.refundoptions.mvp.RefundOptionsFragment
import app.di.timeutil.RefundScreenScope
import dagger.Module
import dagger.Provides

@Module
class RefundOptionsModule(private val fragment: RefundOptionsFragment) {

    @Provides
    fun provideAnalytics(analytics: AnalyticsRefundReporter): RefundAnalytics = analytics

    @Provides
    fun providePresenter(presenter: AmendmentOptionsPresenter): AmendmentOptionsView = presenter

    /**
     * Fails at injection time if the fragment has no activity, because it is not attached, or if
     * its activity does not implement ModalView.
     */
    @Provides
    fun provideParentController(): RefundsController = fragment.activity as RefundsController

    /**
     * One view model per screen graph, starting empty, shared by the screen and its presenter.
     */
    @RefundScreenScope
    @Provides
    fun provideInitialState() = AmendmentOptionsViewModel()
}
