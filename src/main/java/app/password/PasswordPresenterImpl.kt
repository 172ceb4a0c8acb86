/*
 * Turns the fragment's input events into PasswordRules calls and PasswordView error callbacks.
 * PasswordRules is delegated to the injected validator through Kotlin's by, so attemptChange and
 * checkPasswordRules run in the validator with the view this presenter holds.
 */
package app.password

import config.ConfigManager
import app.mvp.BasePresenter

class PasswordPresenterImpl(
        private val validator: PasswordRules,
        configManager: ConfigManager): BasePresenter<PasswordView>(), PasswordPresenter, PasswordRules by validator {

    /**
     * Read once at construction, so this presenter does not see later config changes.
     */
    private val noNameRuleApplied: Boolean = configManager.isNoNameRuleAppliedToPasswordValidation

    override fun validatePassword(password: String, firstName: String, lastName: String, email: String) {
        attemptChange(view, password, firstName, lastName, email, noNameRuleApplied)
    }

    override fun validateNewPassword(password: String, firstName: String, lastName: String, email: String) {
        attemptChange(view, password, firstName, lastName, email, noNameRuleApplied)
    }

    /**
     * Clears the current-password and confirm errors and resets the new password styling, so
     * errors from an earlier submit are gone before the check runs.
     */
    override fun validatePasswordRules(currentPassword: String?, newPassword: String, confirmNewPassword: String, firstName: String, lastName: String, email: String): Boolean {
        view?.let {
            it.showPasswordSaved()
            it.showValidationError()
            it.showPasswordRules()
        }
        return checkPasswordRules(view, currentPassword, newPassword, confirmNewPassword, firstName, lastName, email, noNameRuleApplied)
    }

    override fun checkPasswordStrength(password: String) {
        view?.showPasswordSaved()
    }

    override fun validateEmail(email: String) {
        view?.showPasswordRules()
    }

}
