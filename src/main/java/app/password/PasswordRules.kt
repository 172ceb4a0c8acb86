package app.password

import date.ValidationRules

/** Checks a new password against the brand's rules and reports each rule to the form. */
interface PasswordRules {
    /** Checks [password] as it is typed and shows the checklist. */
    fun attemptChange(
        view: PasswordFormView?,
        password: String,
        firstName: String,
        lastName: String,
        email: String,
        noNameRuleApplied: Boolean
    )

    /**
     * Checks the whole form before it is sent: the current password (null when the form has none),
     * both new password fields, their match and every rule. Every failing check shows its error, and the
     * checklist shows each rule's state (met or not).
     */
    fun checkPasswordRules(
        view: PasswordFormView?,
        currentPassword: String?,
        newPassword: String,
        confirmNewPassword: String,
        firstName: String,
        lastName: String,
        email: String,
        noNameRuleApplied: Boolean
    ): Boolean
}

/** The rules read from [rules]: length, lower and upper case, digits, special characters. */
class PasswordRulesValidator(private val rules: ValidationRules) : PasswordRules {

    fun validate(
        password: String,
        firstName: String,
        lastName: String,
        email: String,
        noNameRuleApplied: Boolean
    ): PasswordValidation {
        val maxLength = rules.maxLength
        return PasswordValidation(
            atLeastOneLowerCase = rules.lowercase.matches(password),
            atLeastOneUpperCase = rules.uppercase.matches(password),
            atLeastOneNumber = rules.digits.matches(password),
            validateSpecialCharacters = hasSpecialCharacter(password) && hasNoForbiddenCharacter(password),
            notEqualToNameOrEmail = !noNameRuleApplied ||
                listOf(firstName, lastName, email).none { it.isNotBlank() && password.contains(it.trim(), ignoreCase = true) },
            isLengthValid = password.length >= rules.minLength && (maxLength < 0 || password.length <= maxLength)
        )
    }

    private fun hasSpecialCharacter(password: String) = rules.specialChars.matches(password)

    private fun hasNoForbiddenCharacter(password: String) = !rules.invalidChars.matcher(password).matches()

    override fun attemptChange(
        view: PasswordFormView?,
        password: String,
        firstName: String,
        lastName: String,
        email: String,
        noNameRuleApplied: Boolean
    ) {
        view?.updateSpecialCharacterState(hasSpecialCharacter(password), hasNoForbiddenCharacter(password))
        view?.showValidationResult(validate(password, firstName, lastName, email, noNameRuleApplied))
    }

    override fun checkPasswordRules(
        view: PasswordFormView?,
        currentPassword: String?,
        newPassword: String,
        confirmNewPassword: String,
        firstName: String,
        lastName: String,
        email: String,
        noNameRuleApplied: Boolean
    ): Boolean {
        var valid = true
        if (currentPassword != null && currentPassword.isEmpty()) {
            view?.showFirstNameError()
            valid = false
        }
        if (newPassword != confirmNewPassword) {
            view?.showMismatchError()
            valid = false
        }
        if (newPassword.isEmpty() || confirmNewPassword.isEmpty()) {
            view?.showRequiredError()
            valid = false
        }
        val validation = validate(newPassword, firstName, lastName, email, noNameRuleApplied)
        view?.updateSpecialCharacterState(hasSpecialCharacter(newPassword), hasNoForbiddenCharacter(newPassword))
        view?.showValidationResult(validation)
        if (!validation.isValid) {
            valid = false
        }
        return valid
    }
}
