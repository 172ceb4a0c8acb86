package app.elviria.module

import elviria.ElviRiaFragment

import dagger.Subcomponent

/**
 * Implemented by the component that injects a ElviRiaFragment's dependencies.
 */
@Subcomponent(modules = [ElviRiaFragmentModule::class])
interface ElviRiaFragmentInjector {
    fun injectFragment(elviRiaFragment: ElviRiaFragment)
}
