package app.di.provider

import com.selridex.feature.refunds.refundoptions.mvp.RefundOptionsFragment

/**
 * Dagger component contract that fills the fragment's injected fields.
 */
interface RefundOptionsInjector {
    fun inject(fragment: RefundOptionsFragment)
}
