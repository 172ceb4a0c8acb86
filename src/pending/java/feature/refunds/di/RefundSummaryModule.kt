package feature.refunds.di

import app.bitmap.RefundSummaryContract
import app.bitmap.RefundSummaryPresenter
import app.modalview.ModalView
import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import com.selridex.feature.refunds.refundsummary.mvp.RefundSummaryFragment

class RefundSummaryModule(private val fragment: RefundSummaryFragment) {

    fun provideRefundAnalytics(analytics: AnalyticsRefundReporter): RefundAnalytics {
        return analytics
    }

    internal fun providePresenter(presenter: RefundSummaryPresenter): RefundSummaryContract {
        return presenter
    }

    /**
     * Fails if the fragment has no activity or the host activity is not a ModalView.
     */
    fun getRefundsController(): ModalView {
        return fragment.activity as ModalView
    }
}
