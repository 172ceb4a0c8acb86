package app.di.provider

import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import app.refunds.amendment.AmendmentOptionsPresenter
import app.refunds.amendment.AmendmentOptionsView
import app.refunds.amendment.AmendmentOptionsViewModel
import com.selridex.feature.refunds.parent.RefundsController
import com.selridex.feature.refunds.refundoptions.mvp.RefundOptionsFragment
import dagger.Module
import dagger.Provides

@Module
internal class RefundOptionsModule(private val fragment: RefundOptionsFragment) {

    @Provides
    internal fun provideAnalytics(analytics: AnalyticsRefundReporter): RefundAnalytics = analytics

    @Provides
    internal fun providePresenter(presenter: AmendmentOptionsPresenter): AmendmentOptionsView = presenter

    /**
     * Throws if the fragment is detached or its host activity does not implement
     * RefundsController.
     */
    @Provides
    internal fun provideParentController(): RefundsController = fragment.activity as RefundsController

    /**
     * Unscoped, so every injection gets a new, empty view model as its starting state.
     */
    @Provides
    internal fun provideInitialState() = AmendmentOptionsViewModel()
}
