/*
 * Three holder objects pass ids of the app's R class through as vals: one layout, four hint
 * strings and fifteen view ids.
 */
package resources

import com.avantiwestcoast.R

// The password form's layout, hints and views under the names its code reads.

object LayoutIds {
    val fragmentPassword = R.layout.fragment_password
}

object StringIds {
    /**
     * There are two confirm hints and two field hints, and each pair has a plain and a
     * new-password variant.
     */
    val confirmNewPasswordHint = R.string.password_hint_confirm_new
    val confirmPasswordHint = R.string.password_hint_confirm
    val newPasswordHint = R.string.password_hint_new
    val passwordHint = R.string.password_hint
}

object ViewIds {
    /**
     * Field ids come in EditText and InputLayout pairs for the confirm, current and new password.
     */
    val confirmPasswordEditText = R.id.confirmPasswordEditText
    val confirmPasswordInputLayout = R.id.confirmPasswordInputLayout
    val currentPasswordEditText = R.id.currentPasswordEditText
    val currentPasswordInputLayout = R.id.currentPasswordInputLayout
    val newPasswordEditText = R.id.newPasswordEditText
    val newPasswordInputLayout = R.id.newPasswordInputLayout
    /**
     * The remaining ids belong to the validation rows, their title and their group.
     */
    val validationEmailAndName = R.id.validationEmailAndName
    val validationForbiddenCharacters = R.id.validationForbiddenCharacters
    val validationGroup = R.id.validationGroup
    val validationLengthTextView = R.id.validationLengthTextView
    val validationLowerCaseTextView = R.id.validationLowerCaseTextView
    val validationNumberTextView = R.id.validationNumberTextView
    val validationSpecialTextView = R.id.validationSpecialTextView
    val validationTitle = R.id.validationTitle
    val validationUpperCaseTextView = R.id.validationUpperCaseTextView
}
