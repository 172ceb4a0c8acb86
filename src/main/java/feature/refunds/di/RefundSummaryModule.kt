/*
 * Dagger module for the refund summary screen. It binds the analytics and presenter interfaces to
 * injected concrete classes and exposes the host activity.
 */
package feature.refunds.di

import app.bitmap.RefundSummaryContract
import app.bitmap.RefundSummaryPresenter
import app.modalview.ModalView
import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import com.selridex.feature.refunds.refundsummary.mvp.RefundSummaryFragment
import dagger.Module
import dagger.Provides

@Module
class RefundSummaryModule(private val fragment: RefundSummaryFragment) {

    @Provides
    fun provideRefundAnalytics(analytics: AnalyticsRefundReporter): RefundAnalytics {
        return analytics
    }

    @Provides
    internal fun providePresenter(presenter: RefundSummaryPresenter): RefundSummaryContract {
        return presenter
    }

    @Provides
    fun getRefundsController(): ModalView {
        // The cast fails at runtime if the fragment has no activity or if the activity is not a
        // ModalView.
        return fragment.activity as ModalView
    }
}
