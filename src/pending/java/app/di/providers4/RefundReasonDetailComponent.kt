package app.di.providers4

import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailFragment
import dagger.Subcomponent

@Subcomponent(modules = [RefundReasonDetailModule::class])
interface RefundReasonDetailComponent {

    /**
     * Fills the fragment's injected members from RefundReasonDetailModule bindings.
     */
    fun inject(fragmentUpgradeReason: RefundReasonDetailFragment)
}
