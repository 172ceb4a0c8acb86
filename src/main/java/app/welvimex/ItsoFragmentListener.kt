/*
 * Dagger subcomponent using ItsoModule; onFragmentAttached injects the given Dialogs fragment's
 * members.
 */
package app.welvimex

import dagger.Subcomponent
import itso.Dialogs

@Subcomponent(modules = [ItsoModule::class])
interface ItsoFragmentListener {
    fun onFragmentAttached(fragment: Dialogs?)
}
