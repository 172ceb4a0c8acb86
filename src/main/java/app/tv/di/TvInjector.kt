package app.tv.di

import dagger.Subcomponent
import entertainment.EntertainmentFragment

/**
 * The TV screen's child graph, made by ProvisionBindings.tvInjector.
 */
@Subcomponent(modules = [TvModule::class])
interface TvInjector {
    fun inject(fragment: EntertainmentFragment)
}
