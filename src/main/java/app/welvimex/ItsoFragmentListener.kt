package app.welvimex

import itso.Dialogs

interface ItsoFragmentListener {
    /**
     * The fragment argument is nullable, so implementations must cope with getting none.
     */
    fun onFragmentAttached(fragment: Dialogs?)
}
