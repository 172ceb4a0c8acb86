/*
 * Checks PasswordRulesValidator built on a ValidationRules fake that allows 10 to 25 characters
 * and reuses the library's own character-class patterns. validate returns a PasswordValidation
 * with one flag per rule. checkPasswordRules reports each failing check to a PasswordFormView in
 * turn and passes the validation to showValidationResult. The last Boolean argument turns the
 * name-or-email rule on or off.
 */
package app.password

import date.ValidationRules
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.regex.Pattern

/** The password rules the registration and change-password forms apply, and what they show. */
class PasswordRulesValidatorTest {

    private val rules = object : ValidationRules {
        override val isEnabled = true
        override val isRequired = true
        // "Abcdefgh1!" is exactly 10 characters and passes; "Abcdef1!" has 8 and fails; adding 16
        // more makes 26 and fails the 25 limit.
        override val minLength = 10
        override val maxLength = 25
        override val email = ValidationRules.email
        override val name = ValidationRules.name
        override val lowercase = ValidationRules.lowercase
        override val uppercase = ValidationRules.uppercase
        override val digits = ValidationRules.digits
        override val specialChars = ValidationRules.limitedSpecialChars
        // invalidChars is converted with toPattern because this property takes a
        // java.util.regex.Pattern.
        override val invalidChars: Pattern = ValidationRules.invalidChars.toPattern()
        override val strictEmail = ValidationRules.strictEmail
    }

    private class Form : PasswordFormView {
        val shown = mutableListOf<String>()
        var result: PasswordValidation? = null
        override fun showMismatchError() { shown += "mismatch" }
        override fun showRequiredError() { shown += "required" }
        override fun showEmailError() { shown += "email" }
        /**
         * showFirstNameError is logged as "current"; the submit test expects it first when the
         * second argument is empty.
         */
        override fun showFirstNameError() { shown += "current" }
        override fun showEmailInvalidError() { shown += "emailInvalid" }
        override fun updateSpecialCharacterState(hasNewContain: Boolean, hasForbiddenCharacter: Boolean) {}
        override fun showValidationResult(passwordValidation: PasswordValidation) { result = passwordValidation }
    }

    private val validator = PasswordRulesValidator(rules)

    @Test
    fun eachRuleIsCheckedOnItsOwn() {
        // Ten lowercase letters pass length and lowercase but have no uppercase, digit or special
        // character, so isValid is false.
        val v = validator.validate("abcdefghij", "Ada", "Lovelace", "ada@example.com", true)
        assertTrue(v.atLeastOneLowerCase && v.isLengthValid && v.notEqualToNameOrEmail)
        assertFalse(v.atLeastOneUpperCase || v.atLeastOneNumber || v.validateSpecialCharacters || v.isValid)

        assertTrue(validator.validate("Abcdefgh1!", "Ada", "Lovelace", "ada@example.com", true).isValid)
        assertFalse(validator.validate("Abcdef1!", "", "", "", true).isLengthValid)
        assertFalse(validator.validate("Abcdefgh1!" + "x".repeat(16), "", "", "", true).isLengthValid)
        // "£" is expected to fail the special-character check, even though the password also
        // contains "!".
        assertFalse("a forbidden character", validator.validate("Abcdefgh1!£", "", "", "", true).validateSpecialCharacters)
    }

    @Test
    fun theNameRuleAppliesOnlyWhenConfigured() {
        // "Lovelace12!" contains the last name, so the check fails while the flag is true and
        // passes once it is false.
        assertFalse(validator.validate("Lovelace12!", "Ada", "Lovelace", "ada@example.com", true).notEqualToNameOrEmail)
        assertTrue(validator.validate("Lovelace12!", "Ada", "Lovelace", "ada@example.com", false).notEqualToNameOrEmail)
    }

    @Test
    fun submittingShowsEveryFailingCheck() {
        val form = Form()
        // Empty second argument, a confirmation that does not match, and a required field all fail
        // together; all three are reported in this order, so checking does not stop at the first
        // failure.
        assertFalse(validator.checkPasswordRules(form, "", "Abcdefgh1!", "", "", "", "", true))
        assertEquals(listOf("current", "mismatch", "required"), form.shown)

        val ok = Form()
        // A null second argument is accepted, and no error is shown.
        assertTrue(validator.checkPasswordRules(ok, null, "Abcdefgh1!", "Abcdefgh1!", "", "", "", true))
        assertEquals(emptyList<String>(), ok.shown)
        assertTrue("a passing password's checklist shows each rule met", ok.result!!.isValid)
    }
}
