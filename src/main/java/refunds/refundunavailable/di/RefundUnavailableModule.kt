/*
 * Binds the refund-unavailable screen's interfaces to their implementations.
 * AnalyticsRefundReporter serves RefundAnalytics. RefundUnavailablePresenter, imported under the
 * alias RefundReducer, serves RefundUnavailableContract. Dagger supplies each implementation as
 * the method argument.
 */
package refunds.refundunavailable.di

import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import com.selridex.feature.refunds.refundunavailable.mvp.RefundUnavailableFragment
import dagger.Module
import dagger.Provides
import refundunavailable.RefundUnavailablePresenter as RefundReducer
import refundunavailable.RefundUnavailableContract

@Module
class RefundUnavailableModule(private val fragment: RefundUnavailableFragment) {

    @Provides
    fun provideAnalytics(analytics: AnalyticsRefundReporter) : RefundAnalytics {
        return analytics
    }

    @Provides
    fun providePresenter(presenter: RefundReducer) : RefundUnavailableContract {
        return presenter
    }
}
