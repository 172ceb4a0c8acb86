/*
 * Chooses which login screen the view shows from a stored step, the account's logged-in state, a
 * new-login-flow toggle and a remote marketing-preferences flag. Navigation methods set step and
 * then call onViewAttached, which shows home when logged in and otherwise the step. The view is
 * nullable, so every view call is skipped while none is set.
 */
package login.flow

import app.account.AccountService
import app.config.FeatureConfig
import app.myaccount.RegisterError
import com.selridex.net.models.FGErrorCode
import javax.inject.Inject

class LoginPresenterImpl @Inject constructor(
    private val dao: AccountService,
    private val featureToggle: FeatureToggles,
    private val remoteConfigProvider: FeatureConfig
) : LoginPresenter {

    var view: LoginView? = null
        /**
         * Renamed for the JVM because a generated setter would have the same signature as the
         * setView override below.
         */
        @JvmName("assignView") private set

    override fun setView(view: LoginView?) {
        this.view = view
    }
    private var step: Step? = null

    /**
     * Only DIRECTORY redraws through onViewAttached; LOGIN, REGISTER and a null step, the value
     * before any step is set, all show the start screen.
     */
    private fun showCurrentStep() {
        when (step) {
            Step.DIRECTORY -> onViewAttached()
            else -> view?.showStartScreen()
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        view?.let { loginView ->
            if (dao.isLoggedIn()) {
                loginView.showHome()
            } else {
                loginView.showStep(step)
            }
        }
    }

    override fun resetToLogin() {
        setLoginStep()
        onViewAttached()
    }

    override fun showDirectory() {
        setDirectoryStep()
        onViewAttached()
    }

    override fun checkLoginState() {
        val isLoggedIn = dao.isLoggedIn()
            // Comparing with true means anything other than true counts as disabled, so with the
            // new flow on and logged in, the flag picks the screen: pico when not true, native
            // when true.
            if (featureToggle.isNewLoginFlowEnabled && remoteConfigProvider.isConsentricMarketingPreferencesEnabled() != true && isLoggedIn) {
                view?.showPicoLogin()
            } else if (featureToggle.isNewLoginFlowEnabled && isLoggedIn) {
                view?.showNativeLogin()
            } else {
                showCurrentStep()
            }
    }

    override fun showRegister() {
        step = Step.REGISTER
        onViewAttached()
    }

    override fun onBackPressed() {
        when (step) {
            Step.DIRECTORY -> onViewAttached()
            else           -> view?.showStartScreen()
        }
    }

    override fun onFeatureToggled() { if (featureToggle.isNewLoginFlowEnabled) showCurrentStep() }

    override fun refreshFeatureState() {
        // Redraws exactly when the pico condition in checkLoginState cannot hold, whatever the
        // login state.
        if (!featureToggle.isNewLoginFlowEnabled || remoteConfigProvider.isConsentricMarketingPreferencesEnabled() == true) showCurrentStep()
    }

    override fun setDirectoryStep() { step = Step.DIRECTORY }

    override fun setLoginStep() { step = Step.LOGIN }

    override fun clearError() { view?.clearLoginError() }

        /**
         * The first chain picks an error or redraw from success and the error code; the second may
         * then also open a login screen. For example, success with consentric true and a logged-in
         * account redraws the step, then shows native login.
         */
        override fun onLoginResult(success: Boolean, error: RegisterError) {
            val isLoggedIn = dao.isLoggedIn()
            val consentric = remoteConfigProvider.isConsentricMarketingPreferencesEnabled() == true
            if (!success && !consentric) {
                view?.showConnectionError()
            } else if (!success) {
                view?.showServerError()
            } else if (error.title == FGErrorCode.NECTAR_0001.errorCode) {
                view?.showAccountNotFound()
            } else {
                showCurrentStep()
            }
            if (featureToggle.isNewLoginFlowEnabled && !consentric && isLoggedIn) {
                view?.showPicoLogin()
            } else if (consentric && isLoggedIn) {
                view?.showNativeLogin()
            }
        }

    enum class Step {
        LOGIN,
        DIRECTORY,
        REGISTER
    }
}
