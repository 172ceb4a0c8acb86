package refunds.selvodor.di

import com.selridex.feature.refunds.refundticketselection.mvi.RefundSelvoDorFragment

interface RefundSelvoDorInjector {

    /**
     * Call before the fragment reads anything this injection supplies.
     */
    fun inject(fragment: RefundSelvoDorFragment)

}
