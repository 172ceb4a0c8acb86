package design

import com.avantiwestcoast.R

/** The colours of the registration form's links and phone number rules. */
object ColorIds {
    val link_text = R.color.account_link_text
    val success = R.color.account_rule_success
    val text_secondary = R.color.account_rule_neutral
    val error = R.color.account_rule_error
}

/** Shared form messages. */
object DesignStringIds {
    val error_email_invalid = R.string.error_email_invalid
}
