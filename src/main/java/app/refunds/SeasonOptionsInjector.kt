package app.refunds

import com.selridex.feature.refunds.sytavan.mvi.SytaVanFragment
import app.di.timeutil.RefundScreenScope
import app.di.timeutil.RefundsNavigatorProvider
import dagger.Subcomponent

/**
 * Dagger subcomponent that fills the injected members of SytaVanFragment.
 */
@RefundScreenScope
@Subcomponent(modules = [SeasonOptionsModule::class, RefundsNavigatorProvider::class])
interface SeasonOptionsInjector {
    fun inject(fragment: SytaVanFragment)
}
