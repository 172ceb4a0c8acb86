/*
 * Checks the text helpers, the card number check and the validation patterns against fixed inputs,
 * with null and empty edge cases.
 */
package date

import app.ui.extensions.matchesPattern
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TextRulesTest {

    @Test
    fun capitalizeAndNormalizeWords() {
        assertNull(TextUtils2.capitalize(null))
        assertEquals("", TextUtils2.capitalize(""))
        assertEquals("X", TextUtils2.capitalize("x"))
        // capitalize upper-cases the first letter and lower-cases the rest.
        assertEquals("Hello", TextUtils2.capitalize("hELLO"))
        assertEquals("London Euston", TextUtils2.normalizeWords("LONDON euSTON"))
        // normalizeWords keeps a doubled space as it is.
        assertEquals("A  B", TextUtils2.normalizeWords("a  b"))
    }

    @Test
    fun joinLinesAndReplaceLast() {
        assertNull(TextUtils2.joinLines(null))
        assertEquals("", TextUtils2.joinLines(emptyList()))
        // Lines are joined with one blank line between them, and nothing trails after the last.
        assertEquals("a\n\nb\n\nc", TextUtils2.joinLines(listOf("a", "b", "c")))
        // Only the final hyphen of the three is replaced.
        assertEquals("a-b-c_d", TextUtils2.replaceLast("a-b-c-d", "-", "_"))
        assertEquals("abc", TextUtils2.replaceLast("abc", "-", "_"))
    }

    @Test
    fun cardNumbersPassTheLuhnCheckWithTheirPrefix() {
        assertTrue(CardValidator.isValidCardNumber("1234567894"))
        // A space inside the number is accepted, while a hyphen makes it invalid.
        assertTrue(CardValidator.isValidCardNumber("12345 67894"))
        // Changing only the last digit makes the check fail.
        assertFalse(CardValidator.isValidCardNumber("1234567895"))
        assertFalse(CardValidator.isValidCardNumber("12345-67894"))
    }

    @Test
    fun validationPatterns() {
        assertTrue("someone@example.co.uk".matchesPattern(ValidationRules.email))
        assertFalse("someone@example".matchesPattern(ValidationRules.email))
        assertFalse("".matchesPattern(ValidationRules.lowercase))
        assertTrue("Anne-Marie".matchesPattern(ValidationRules.name))
        assertFalse("Anne Marie".matchesPattern(ValidationRules.name))
        // invalidChars matches a string containing a space.
        assertTrue("pass word".matchesPattern(ValidationRules.invalidChars))
    }
}
