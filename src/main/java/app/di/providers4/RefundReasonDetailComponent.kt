/*
 * Dagger subcomponent that injects a RefundReasonDetailFragment, using the reason-detail module
 * together with RefundsNavigatorProvider bindings.
 */
package app.di.providers4

import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailFragment
import app.di.timeutil.RefundsNavigatorProvider
import dagger.Subcomponent

@Subcomponent(modules = [RefundReasonDetailModule::class, RefundsNavigatorProvider::class])
interface RefundReasonDetailComponent {

    fun inject(fragmentUpgradeReason: RefundReasonDetailFragment)
}
