package refunds.refundunavailable.di

import com.selridex.feature.refunds.refundunavailable.mvp.RefundUnavailableFragment

interface RefundUnavailableInjector {

    /**
     * Fills the fragment's injected members from this component's bindings.
     */
    fun inject(fragment: RefundUnavailableFragment)
}
