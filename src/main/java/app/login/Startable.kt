package app.login

import android.content.Context
import app.analytics.Action

/**
 * Events of the login screen; [execute] reports the screen view.
 */
interface Startable : Action {
    fun onGeneralError(message: String?)
    fun onErrorDismissed(ctx: Context)
    fun start()
    fun stop()
    fun destroy()
    fun onLoginOpened(ctx: Context)
    fun onLoadingStateChanged(isLoading: Boolean)
    fun save()
}
