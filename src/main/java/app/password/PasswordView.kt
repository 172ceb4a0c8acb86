/*
 * Password form view that also shows errors, the rules, saved state and validation failures.
 */
package app.password

import app.mvp.ErrorDisplay

interface PasswordView : PasswordFormView, ErrorDisplay {

    fun showPasswordRules()

    fun showPasswordSaved()

    fun showValidationError()
}
