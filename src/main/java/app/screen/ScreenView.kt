/*
 * Large view contract extending Action: input clearing, dialogs, messages, navigation, retry and
 * failure states, focus, the loading indicator, button enabling, lifecycle callbacks and state
 * save and restore, plus attachContext for an Android Context.
 */
package app.screen

import android.content.Context
import app.analytics.Action

interface ScreenView : Action {

    fun clearInputs()

    fun showCancelDialog()

    fun showMessage(message: String)

    fun showSignInScreen()

    fun navigateBack()

    fun onNext()

    fun showHelp()

    fun onOpen()

    fun showRetry()

    fun onWarning()

    fun onReady()

    fun hideError()

    fun showFailure()

    fun attachContext(context: Context)

    fun onStart()

    fun onStop()

    fun enableButton()

    fun disableButton()

    fun showLoadingIndicator()

    fun hideLoadingIndicator()

    fun clearFocus()

    fun requestFocus()

    fun onResume()

    fun onPause()

    fun onCreate()

    fun onDestroy()

    fun restoreState()

    fun saveState()
}
