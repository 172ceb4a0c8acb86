package app.refunds

import com.selridex.feature.refunds.sytavan.mvi.SytaVanFragment
import dagger.Subcomponent

/**
 * Dagger subcomponent that fills the injected members of SytaVanFragment.
 */
@Subcomponent(modules = [SytaVanModule::class])
interface SytaVanInjector {
    fun inject(fragment: SytaVanFragment)
}
