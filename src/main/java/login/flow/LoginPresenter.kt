/*
 * Declares the login presenter's operations: step navigation, back handling, feature-flag
 * refreshes, error clearing and handling a login result.
 */
package login.flow

import app.myaccount.RegisterError
import app.mvp.Presenter

interface LoginPresenter : Presenter<LoginView> {
    fun resetToLogin()
    fun showDirectory()
    fun checkLoginState()
    fun showRegister()
    fun onBackPressed()
    fun onFeatureToggled()
    fun refreshFeatureState()
    fun setLoginStep()
    fun setDirectoryStep()
    fun clearError()
    fun onLoginResult(success: Boolean, error: RegisterError)
}
