/*
 * Declares the screens and errors the login presenter can show, including a step that may be null.
 */
package login.flow

import app.mvp.ErrorDisplay

interface LoginView : ErrorDisplay {
    fun showHome()
    fun showServerError()
    fun showStartScreen()
    fun showStep(step: LoginPresenterImpl.Step?)
    fun showAccountNotFound()
    fun showConnectionError()
    fun showNativeLogin()
    fun showPicoLogin()
    fun clearLoginError()
}
