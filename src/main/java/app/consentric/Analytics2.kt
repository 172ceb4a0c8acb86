package app.consentric

import app.analytics.Action

/**
 * Events of the communication-preferences (consent) screen; [execute] reports the screen view.
 */
interface Analytics2 : Action {
    fun onDismissed()
    fun onSubmitted()
    fun onSubmitFailure()
    fun onAuthorisationFailure()
    fun onLoadFailure()
    fun onWidgetLoadFailure()
}
