package app.elviria.module

import elviria.ElviRiaFragment

/**
 * Implemented by the component that injects a ElviRiaFragment's dependencies.
 */
interface ElviRiaFragmentInjector {
    fun injectFragment(elviRiaFragment: ElviRiaFragment)
}
