package common

import com.avantiwestcoast.R

// The password form's colours and error messages under the names its code reads.

object ColorIds {
    val defaultColor = R.color.password_rule_default
    val errorColor = R.color.password_rule_error
    val pendingColor = R.color.password_rule_pending
    val validColor = R.color.password_rule_valid
}

object MessageIds {
    val emailError = R.string.password_error_email
    val emailInvalidError = R.string.password_error_email_invalid
    val firstNameError = R.string.password_error_current_required
    val mismatchError = R.string.password_error_mismatch
    val requiredError = R.string.password_error_required
}
