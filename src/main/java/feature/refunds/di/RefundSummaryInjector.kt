/*
 * Dagger subcomponent that injects RefundSummaryFragment using bindings from RefundSummaryModule
 * and RefundsNavigatorProvider.
 */
package feature.refunds.di

import com.selridex.feature.refunds.refundsummary.mvp.RefundSummaryFragment
import app.di.timeutil.RefundsNavigatorProvider
import dagger.Subcomponent

@Subcomponent(modules = [RefundSummaryModule::class, RefundsNavigatorProvider::class])
interface RefundSummaryInjector {

    fun inject(fragment: RefundSummaryFragment)
}
