package feature.refunds.di

import com.selridex.feature.refunds.refundsummary.mvp.RefundSummaryFragment

/**
 * Injection entry point for the refund summary fragment.
 */
interface RefundSummaryInjector {

    fun inject(fragment: RefundSummaryFragment)
}
