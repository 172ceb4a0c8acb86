/*
 * Contract for the presenter behind PasswordView: checks the email, the password against name and
 * email, and password strength, and runs a combined rule check that returns a Boolean.
 */
package app.password

import app.mvp.Presenter

interface PasswordPresenter : Presenter<PasswordView> {

    fun validateEmail(email: String)

    fun validatePassword(password: String, firstName: String, lastName: String, email: String)

    fun validateNewPassword(password: String, firstName: String, lastName: String, email: String)

    fun checkPasswordStrength(password: String)

    fun validatePasswordRules(
            currentPassword: String?,
            password: String,
            confirmPassword: String,
            firstName: String,
            lastName: String,
            email: String
    ): Boolean
}
