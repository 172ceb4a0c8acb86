package app.password

/** The password fields and the rules checklist the password rules report to. */
interface PasswordFormView {
    fun showMismatchError()

    fun showRequiredError()

    fun showEmailError()

    /** The current password (change-password form) is missing. */
    fun showFirstNameError()

    fun showEmailInvalidError()

    /**
     * [hasNewContain]: the password holds a special character; [hasForbiddenCharacter]: it holds
     * none of the characters that are not allowed (true when the row passes).
     */
    fun updateSpecialCharacterState(hasNewContain: Boolean, hasForbiddenCharacter: Boolean)

    fun showValidationResult(passwordValidation: PasswordValidation)
}
